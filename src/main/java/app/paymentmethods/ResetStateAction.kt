package app.paymentmethods

import uistate.UiState

class ResetStateAction(private val viewModel: AddBankCardViewModel) :
    Function0<@ParameterName(name = "it") Unit> {
    override fun invoke() {
        // Replaces any held result with an ErrorState built without arguments.
        viewModel.resultChannel.value = UiState.ErrorState()
    }
}
