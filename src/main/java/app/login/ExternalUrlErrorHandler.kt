/*
 * An error callback that logs a failure to open an external URL, passing the URL as the format
 * argument.
 */
package app.login

import logging.AppLogger

class ExternalUrlErrorHandler(private val url: kotlin.String) : Function1<Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) {
        AppLogger.e(e, "Failed to open external URL: %s", url)
    }
}
