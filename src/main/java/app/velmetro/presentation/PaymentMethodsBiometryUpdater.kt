/*
 * Flow success callback that replaces the payment method options with the whole emitted list, so
 * an empty list clears them, and then logs the list.
 */
package app.velmetro.presentation

import payments.model.BiometryEntry
import timber.log.Timber

class PaymentMethodsBiometryUpdater(private val viewModel: VelmetroViewModel) :
    (List<BiometryEntry>) -> Unit {

    override fun invoke(biometryMethods: List<BiometryEntry>) {
        viewModel.paymentMethodOptions.value = biometryMethods
        Timber.d(
            "Did update payment methods biometry data to: %s",
            *arrayOf(biometryMethods)
        )
    }
}
