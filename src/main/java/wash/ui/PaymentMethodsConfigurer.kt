package wash.ui

import usecase.UseCase

internal class PaymentMethodsConfigurer(
    private val viewModel: PaymentMethodsViewModel
) : (UseCase.Callbacks.Builder) -> Unit {
    /**
     * Each callback gets its own handler, all bound to this view model.
     */
    override fun invoke(it: UseCase.Callbacks.Builder) {
        it.onStart = ResetBiometryState(viewModel)
        it.onError = PaymentMethodsFailureHandler(viewModel)
        it.onSuccess = PaymentMethodsRefresher(viewModel)
    }
}
