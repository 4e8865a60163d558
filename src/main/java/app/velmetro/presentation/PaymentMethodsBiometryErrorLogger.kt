/*
 * Stateless error callback that logs a failure while observing payment methods biometry data.
 */
package app.velmetro.presentation

import timber.log.Timber

object PaymentMethodsBiometryErrorLogger :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Failed to observe payment methods biometry data!")
    }
}
