/*
 * Failure callback that resets the selected payment method to Empty, then passes a
 * DismissibleMessage holding the mapped error to analyticsTracker in viewModelScope.
 */
package wash.ui

import errors.toErrorMessage
import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import usecase.invokeIn
import uistate.UiState

// ==========================================================
// FAILURE — reset state and show error message
// ==========================================================
class PaymentMethodsFailureHandler(
    private val viewModel: PaymentMethodsViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The selection is cleared before the message is built, so the reset does not depend on
        // error mapping succeeding.
        viewModel.selectedPaymentMethod.value = UiState.Empty(null)

        val error = e.toErrorMessage(
            errorMapper = viewModel.paymentRepository
        )

        viewModel.analyticsTracker.invokeIn(
            scope = viewModel.viewModelScope,
            params = DismissibleMessage(error)
        )
    }
}
