/*
 * Error callback that logs a failed external URL open together with its throwable.
 */
package onboarding

import logging.AppLogger

class ExternalUrlErrorHandler(
    private val url: String,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.logger.error(e, "Failed to open external url: %s", url)
    }
}
