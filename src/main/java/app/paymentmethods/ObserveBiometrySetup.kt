/*
 * Configures the biometry flow's options. Each emitted list of entries goes into the view model's
 * paymentMethodsState, and errors and completion are only logged.
 */
package app.paymentmethods

import payments.model.BiometryEntry
import usecase.FlowUseCase

class ObserveBiometrySetup(
    val viewModel: PaymentMethodsViewModel,
) : Function1<FlowUseCase.Options.Builder<List<BiometryEntry>>, Unit> {
    override fun invoke(options: FlowUseCase.Options.Builder<List<BiometryEntry>>) {
        options.onSuccess = UpdatePaymentMethodsBiometry(viewModel)
        options.onError(LogBiometryObserveError);
        options.onComplete = LogBiometryObserveComplete;
    }
}
