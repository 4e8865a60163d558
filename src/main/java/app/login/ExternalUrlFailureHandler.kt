/*
 * An error callback that logs a failure to open an external URL, together with that URL.
 */
package app.login

import logging.AppLogger.logger

class ExternalUrlFailureHandler(
    private val url: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logger.error(error, "Failed to open external URL: %s", url)
    }
}
