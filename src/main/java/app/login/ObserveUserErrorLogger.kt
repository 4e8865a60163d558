/*
 * Stateless error callback that only logs current-user observation failures.
 */
package app.login

import logging.AppLogger

internal object ObserveUserErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.e(error, "Failed to observe current user!")
    }
}
