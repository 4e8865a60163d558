/*
 * A single shared failure callback for observing the current user; it only logs the throwable at
 * error level and changes no state.
 */
package wash.ui

import logging.AppLogger

// ==========================================================
// FAILURE — current user error
// ==========================================================
object CurrentUserErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.error(throwable, "Failed to observe current user!")
    }
}
