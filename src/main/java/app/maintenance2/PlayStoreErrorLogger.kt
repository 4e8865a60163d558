/*
 * Logs a throwable via AppLogger.e with a fixed store-failure message.
 */
package app.maintenance2

import logging.AppLogger

object PlayStoreErrorLogger : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        AppLogger.e(
            value,
            "Failed to open play store!"
        )
    }
}
