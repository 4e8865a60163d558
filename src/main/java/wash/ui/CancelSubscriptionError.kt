package wash.ui

import androidx.activity.f0_2
import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import uistate.UiState
import usecase.invokeIn
import vy.a_2

class CancelSubscriptionError(private val viewModel: SubscriptionViewModel, private val transactionId: String) :
    (Throwable) -> Unit {
    /**
     * Marks the cancel as failed, logs the transaction id, then shows a dismissible message built
     * from the throwable.
     */
    override fun invoke(t: Throwable) {
        viewModel.cancelState.value = UiState.Failure(t)
        a_2.e(
            t,
            "Failed to cancel subscription for transactionId=%s!",
            transactionId
        )

        val error = f0_2.T1(t, viewModel.analytics)

        viewModel.sessionUseCase.invokeIn(
            viewModel.viewModelScope,
            DismissibleMessage(error)
        )
    }
}
