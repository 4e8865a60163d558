/*
 * Shared do-nothing lambda used as the default onComplete callback.
 */
package usecase

internal val NoOpRunnable: () -> Unit = {}
