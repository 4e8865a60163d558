/*
 * Takes a Unit input, resets the selected payment method to Empty, then runs washProductRepository
 * through invokeIn in viewModelScope with UpDestination as its argument.
 */
package wash.ui

import androidx.lifecycle.viewModelScope
import app.navigation2.UpDestination
import uistate.UiState
import usecase.invokeIn

class PaymentMethodsRefresher(
    private val viewModel: PaymentMethodsViewModel
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        viewModel.selectedPaymentMethod.value =
            UiState.Empty(null)

        viewModel.washProductRepository.invokeIn(
            viewModel.viewModelScope,
            UpDestination
        )
    }
}
