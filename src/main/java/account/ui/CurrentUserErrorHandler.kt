/*
 * Logs any failure while observing the current user, then swallows it.
 */
package account.ui

import logging.AppLogger

internal object CurrentUserErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.e(throwable, "Failed to observe current user!")
    }
}
