/*
 * Handles a failed subscription cancellation by putting an error state on the view model, logging
 * the failure with its transaction id and showing the error as a dismissible message.
 */
package wash.ui

import errors.toErrorMessage
import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import uistate.UiState
import usecase.invokeIn
import timber.log.Timber

class CancelSubscriptionError(private val viewModel: SubscriptionViewModel, private val transactionId: String) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.cancelState.value = UiState.Error(t.toErrorMessage(viewModel.analytics))
        Timber.e(
            t,
            "Failed to cancel subscription for transactionId=%s!",
            transactionId
        )

        val error = t.toErrorMessage(viewModel.analytics)

        // The mapped message is shown a second time, as a dismissible message, in addition to the
        // error state set above.
        viewModel.sessionUseCase.invokeIn(
            viewModel.viewModelScope,
            DismissibleMessage(error)
        )
    }
}
