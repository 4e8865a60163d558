/*
 * Fills a use case's options builder with start, error and success handlers, each built around the
 * same payment methods view model.
 */
package wash.ui

import usecase.UseCase

internal class PaymentMethodsConfigurer(
    private val viewModel: PaymentMethodsViewModel
) : (UseCase.Options.Builder<Unit>) -> Unit {
    override fun invoke(it: UseCase.Options.Builder<Unit>) {
        it.onStart = ResetBiometryState(viewModel)
        it.onError = PaymentMethodsFailureHandler(viewModel)
        it.onSuccess = PaymentMethodsRefresher(viewModel)
    }
}
