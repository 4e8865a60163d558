package app.paymentmethods

import uistate.UiState

class ResetStateAction(private val viewModel: AddBankCardViewModel) :
    Function0<@ParameterName(name = "it") Unit> {
    override fun invoke() {
        // An idle state shows the progress dialog while the registration runs.
        viewModel.uiState.value = UiState.IdleState()
    }
}
