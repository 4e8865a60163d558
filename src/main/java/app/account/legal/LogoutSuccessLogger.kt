/*
 * Logs an info message when mobility logout succeeds.
 */
package app.account.legal

import logging.AppLogger

object LogoutSuccessLogger: Function1<Unit, Unit> by({
    AppLogger.i("Mobility logout successful.")
})
