/*
 * A success callback that logs a completed mobility logout at debug level.
 */
package app.login

import logging.AppLogger.logger

object MobilityLogoutSuccessHandler : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        logger.debug("Mobility logout successful.")
    }
}
