package app.paymentmethods

import uistate.UiState

class ClearErrorAction(private val viewModel: PaymentMethodsViewModel) : Function1<@ParameterName(
    name = "it"
) Unit, Unit> {
    override fun invoke(it: Unit) {
        // Success with a null value replaces any held error state.
        viewModel.errorState.value = UiState.Success(null)
    }
}
