/*
 * A callback that only logs a debug line before the mobility logout that precedes migration.
 */
package app.login

import logging.AppLogger.logger

object MobilityLogoutBeforeMigration : () -> Unit {
    override fun invoke() {
        logger.debug("Will log out from mobility before migration.")
    }
}
