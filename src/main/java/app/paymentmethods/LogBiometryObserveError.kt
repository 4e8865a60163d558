/*
 * Function value that logs a failed biometry observation together with its throwable.
 */
package app.paymentmethods

import logging.AppLogger

val LogBiometryObserveError: Function1<Throwable, Unit> = LogBiometryObserveError@{
    AppLogger.error(it, "Failed to observe payment methods biometry data!")
}
