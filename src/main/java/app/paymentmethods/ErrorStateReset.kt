/*
 * Callback taking Unit that sets the view model's errorState to UiState.Empty(null).
 */
package app.paymentmethods

import uistate.UiState

class ErrorStateReset(
    private val errorViewModel: PaymentMethodsViewModel
) : (Unit) -> Unit {

    override fun invoke(p: Unit) {
        errorViewModel.errorState.value = UiState.Empty(null)
    }
}
