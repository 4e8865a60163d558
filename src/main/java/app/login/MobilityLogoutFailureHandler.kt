/*
 * An error callback that logs a failed mobility logout together with its error.
 */
package app.login

import logging.AppLogger.logger

object MobilityLogoutFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logger.error(error, "Mobility logout failed!")
    }
}
