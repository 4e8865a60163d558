package wash.ui

import androidx.lifecycle.viewModelScope
import app.events.WashEvent
import uistate.UiState
import usecase.invokeIn

/**
 * Marks the subscription as cancelled, logs the cancel and asks for feedback on it.
 */
class CancelSubscriptionConfirmedHandler(private val viewModel: SubscriptionViewModel) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        viewModel.cancelState.value = UiState.Loaded(result)
        viewModel.eventLogger.dispatch(WashEvent.SessionCancelled)
        viewModel.subscriptionRepository.invokeIn(
            viewModel.viewModelScope,
            WashDestination.CancelSubscriptionFeedbackDestination
        )
    }
}
