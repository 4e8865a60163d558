package app.velmetro.presentation

import timber.log.Timber

class PaymentMethodsBiometryUpdater(private val viewModel: VelmetroViewModel) :
    (List<BiometryVerificationMethodConfigEntry?>) -> Unit {

    override fun invoke(biometryMethods: List<BiometryVerificationMethodConfigEntry?>) {
        // Entries may be null; the list is stored and logged as is.
        viewModel.paymentMethodOptions.value = biometryMethods
        Timber.d(
            "Did update payment methods biometry data to: %s",
            *arrayOf(biometryMethods)
        )
    }
}
