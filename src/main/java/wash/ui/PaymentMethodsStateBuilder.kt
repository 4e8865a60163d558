/*
 * Wires a use case's option builder for payment methods: onStart sets the UI state to idle,
 * onSuccess publishes the list, and onError sets an Error with a retry.
 */
package wash.ui

import usecase.UseCase
import payment.PaymentMethod

class PaymentMethodsStateBuilder(
    private val viewModel: PaymentMethodsViewModel
) : (UseCase.Options.Builder<List<PaymentMethod>>) -> Unit {

    override fun invoke(options: UseCase.Options.Builder<List<PaymentMethod>>) {
        with(options) {
            onStart = ResetPaymentMethodsState(viewModel)
            onSuccess = PaymentMethodsLoaded(viewModel)
            onError = PaymentMethodsErrorHandler(viewModel)
        }
    }
}
