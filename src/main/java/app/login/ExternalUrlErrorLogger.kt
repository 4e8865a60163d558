/*
 * Logs a failure to open an external URL, with the given message formatted into the text.
 */
package app.login

import logging.AppLogger
import message.ErrorMessage

internal class ExternalUrlErrorLogger(private val link: ErrorMessage) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLogger.e(error, "Failed to open external URL: %s", link)
    }
}
