/*
 * Configures the flow use case that emits payment method biometry entries. Each emission replaces
 * the stored options, and failures are only logged.
 */
package app.velmetro.presentation

import payments.model.BiometryEntry
import usecase.FlowUseCase
class PaymentMethodsBiometryBuilder(private val viewModel: VelmetroViewModel) :
    (FlowUseCase.Options.Builder<List<BiometryEntry>>) -> Unit {

    override fun invoke(builder: FlowUseCase.Options.Builder<List<BiometryEntry>>) {
        with(builder) {
            onSuccess = PaymentMethodsBiometryUpdater(viewModel)
            onError(PaymentMethodsBiometryErrorLogger)
        }
    }
}
