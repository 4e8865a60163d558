/*
 * Shared do-nothing lambda used as the default onStart callback.
 */
package usecase

internal val NoOpAction: () -> Unit = {}
