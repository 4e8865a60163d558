/*
 * Logs the throwable as an error when observing the current user fails.
 */
package app.account.legal

import logging.AppLogger

object UserObserveFailureLogger: Function1<Throwable, Unit> by({
    AppLogger.e(it, "Failed to observe current user!")
})
