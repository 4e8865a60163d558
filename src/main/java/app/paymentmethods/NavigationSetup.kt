/*
 * Sets the start, success and error callbacks of a use case's options, each bound to the same view
 * model.
 */
package app.paymentmethods

import usecase.UseCase

class NavigationSetup(val viewModel: PaymentMethodsViewModel) : (UseCase.Options.Builder<Unit>) -> Unit {
    override fun invoke(p1: UseCase.Options.Builder<Unit>) {
        p1.onStart = CardStateResetter(viewModel)
        p1.onSuccess = ErrorStateReset(viewModel)
        p1.onError = DeleteCardError(viewModel)
    }
}
