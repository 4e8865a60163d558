package app.paymentmethods

import usecase.FlowUseCase

class ObserveBiometrySetup(
    val viewModel: PaymentMethodsViewModel,
) : Function1<FlowUseCase.Options.Builder<List<FleetCard>>, Unit> {
    /**
     * Each emission replaces paymentMethodsState, while errors and completion are only logged.
     */
    override fun invoke(options: FlowUseCase.Options.Builder<List<FleetCard>>) {
        options.onNext = UpdatePaymentMethodsBiometry(viewModel)
        options.setOnError(LogBiometryObserveError);
        options.onComplete = LogBiometryObserveComplete;
    }
}
