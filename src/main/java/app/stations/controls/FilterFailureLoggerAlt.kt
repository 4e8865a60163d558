/*
 * Same fixed-message error logger as FilterFailureLogger; FilterFailureReceiverAlt installs it as
 * its handler.
 */
package app.stations.controls

import logging.AppLogger
import kotlin.jvm.internal.Lambda

object FilterFailureLoggerAlt : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.log("Failed to filter stations!")
    }
}
