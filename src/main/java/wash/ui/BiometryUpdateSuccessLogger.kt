/*
 * Logs at info level that the given biometry entry was updated; the Unit result it receives is
 * ignored.
 */
package wash.ui

import logging.AppLogger
import payments.model.BiometryEntry

internal class BiometryUpdateSuccessLogger(private val biometryData: BiometryEntry) : Function1<Unit, Unit> {
    public override operator fun invoke(result: Unit) {
        AppLogger.logger.info("Did update biometry data: %s", biometryData)
    }
}
