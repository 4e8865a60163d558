/*
 * Logs which biometry entry was disabled when invoked, ignoring its Unit argument.
 */
package app.paymentmethods

import logging.AppLogger
import payments.model.BiometryEntry

class BiometryDisableLogger(val biometry: BiometryEntry): (Unit) -> Unit {
    override fun invoke(result: Unit) {
        AppLogger.Logger2.log("Did disable biometry for %s", biometry)
    }

}
