/*
 * A single shared failure callback for observing biometry data; it only logs the throwable at
 * error level and leaves view model state unchanged.
 */
package wash.ui

import logging.AppLogger

// ==========================================================
// FAILURE — biometry error
// ==========================================================
object BiometryErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.error(throwable, "Failed to observe payment methods biometry data!")
    }
}
