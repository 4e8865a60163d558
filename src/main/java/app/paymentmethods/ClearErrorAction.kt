package app.paymentmethods

import uistate.UiState

class ClearErrorAction(private val viewModel: PaymentMethodsViewModel) : Function1<@ParameterName(
    name = "it"
) Unit, Unit> {
    override fun invoke(it: Unit) {
        // An empty state replaces any held error state, and the rename's loading ends.
        viewModel.errorState.value = UiState.Empty(null)
        viewModel.loadingState.value = UiState.Empty(null)
    }
}
