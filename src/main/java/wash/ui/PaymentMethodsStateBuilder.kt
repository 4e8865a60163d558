package wash.ui

import usecase.UseCase

class PaymentMethodsStateBuilder(
    private val viewModel: PaymentMethodsViewModel
) : (UseCase.Options.Builder) -> Unit {

    override fun invoke(options: UseCase.Options.Builder) {
        // Callbacks for one fetch: reset on start, store the list on success, show an error with
        // retry on failure.
        with(options) {
            onStart = ResetPaymentMethodsState(viewModel)
            onSuccess = PaymentMethodsLoaded(viewModel)
            onError = PaymentMethodsErrorHandler(viewModel)
        }
    }
}
