/*
 * Singleton callback that does nothing when invoked, usable as a default action.
 */
package app.paymentmethods

object NoOpAction : () -> Unit by {}
