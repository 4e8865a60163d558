package wash.ui

import androidx.activity.toErrorMessage
import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import uistate.UiState

// ==========================================================
// FAILURE — reset state and show error message
// ==========================================================
class PaymentMethodsFailureHandler(
    private val viewModel: PaymentMethodsViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The selection is cleared before the message is shown, so no earlier choice stays
        // selected alongside the error.
        viewModel.selectedPaymentMethod.value = UiState.Empty(null)

        val error = e.toErrorMessage(
            analyticsService = viewModel.paymentRepository
        )

        // The message is dispatched in the view model scope and can be dismissed.
        viewModel.analyticsTracker.invokeIn(
            scope = viewModel.viewModelScope,
            action = DismissibleMessage(error)
        )
    }
}
