package app.paymentmethods

import uistate.UiState

/**
 * Every call assigns a new IdleState, replacing whatever cardsState held.
 */
class ResetCardAction(val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        val idle: UiState.IdleState = UiState.IdleState()
        viewModel.cardsState.value = idle
    }
}
