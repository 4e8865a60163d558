/*
 * Logs a failed biometry update as an error, with the thrown error and the biometry entry that was
 * being written.
 */
package wash.ui

import logging.AppLogger
import payments.model.BiometryEntry

internal class BiometryUpdateErrorLogger(private val biometryData: BiometryEntry) : Function1<Throwable, Unit> {
    public override operator fun invoke(error: Throwable) {
        AppLogger.logger.error(error, "Failed to update biometry data: %s", biometryData)
    }
}
