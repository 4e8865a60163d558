/*
 * Handles a checkout failure in two steps: it sets the checkout view model to an error state, then
 * launches a dismissible message through the view model's error reporter in the view model's
 * scope.
 */
package wash.ui

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import app.wash.exception.PaymentInitException
import app.wash.exception.PurchaseWashException
import errors.toErrorMessage
import uistate.UiState
import usecase.invokeIn

internal class WashErrorHandler(
    private val viewModel: WashCheckoutViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // This state always takes its text from the outer error and uses no code mapper.
        viewModel.setCheckoutState(
            state = UiState.Error(
                message = error.toErrorMessage(viewModel.analytics),
            ),
        )
        // A wrapped error is reported by its cause
        val cause = error.cause
        // Only these two exception types are unwrapped; either one with a null cause is reported
        // as itself.
        val message = if ((error is PaymentInitException || error is PurchaseWashException) && cause != null) {
            cause.toErrorMessage(
                errorMapper = viewModel.analytics,
                codeMapper = ErrorResponseMapper(viewModel),
            )
        } else {
            error.toErrorMessage(
                errorMapper = viewModel.analytics,
                codeMapper = ErrorResponseMapper(viewModel),
            )
        }
        // Report error
        viewModel.errorReporter.invokeIn(
            params = DismissibleMessage(
                message = message,
            ),
            scope = viewModel.viewModelScope,
        )
    }
}
