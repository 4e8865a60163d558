/*
 * Function object that logs at info level when the biometry observation completes.
 */
package app.paymentmethods

import logging.AppLogger

object LogBiometryObserveComplete : Function0<Unit> {
    override fun invoke() {
        AppLogger.info("Did complete - observe payment methods biometry.")
    }
}
