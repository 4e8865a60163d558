/*
 * Logs the throwable as an error when mobility logout fails.
 */
package app.account.legal

import logging.AppLogger

object LogoutFailureLogger: Function1<Throwable, Unit> by({
    AppLogger.e(it, "Mobility logout failed!")
})
