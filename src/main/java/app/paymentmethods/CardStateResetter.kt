/*
 * Callback that resets the view model's errorState to a fresh UiState.IdleState.
 */
package app.paymentmethods

import uistate.UiState

class CardStateResetter(
    private val viewModel: PaymentMethodsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.errorState.value = UiState.IdleState()
    }
}
