/*
 * When invoked, puts the view model's card list state back to a new idle state.
 */
package app.paymentmethods

import payment.PaymentMethod
import uistate.UiState

class ResetCardAction(val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        val idle: UiState.IdleState<List<PaymentMethod>> = UiState.IdleState()
        viewModel.cardsState.value = idle
    }
}
