package app.velmetro.presentation

/**
 * Flow callbacks for payment-method biometry: each emission updates options, errors are only
 * logged.
 */
class PaymentMethodsBiometryBuilder(private val viewModel: VelmetroViewModel) :
    (FlowUseCase.Options.Builder<List<BiometryVerificationMethodConfigEntry?>>) -> Unit {

    override fun invoke(builder: FlowUseCase.Options.Builder<List<BiometryVerificationMethodConfigEntry?>>) {
        with(builder) {
            onSuccess = PaymentMethodsBiometryUpdater(viewModel)
            setOnError(PaymentMethodsBiometryErrorLogger)
        }
    }
}
