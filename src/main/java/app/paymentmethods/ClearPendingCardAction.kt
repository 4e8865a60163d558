/*
 * When invoked as a no-argument callback, sets the view model's loading state back to idle.
 */
package app.paymentmethods

import uistate.UiState

class ClearPendingCardAction(
    private val viewModel: PaymentMethodsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadingState.value = UiState.IdleState()
    }
}
