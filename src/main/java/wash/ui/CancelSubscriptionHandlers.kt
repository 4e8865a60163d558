package wash.ui

import androidx.lifecycle.viewModelScope
import app.events.WashEvent
import uistate.UiState
import usecase.invokeIn

/** Marks the cancel request as running, so the sheet disables its confirm button. */
class CancelSubscriptionStartHandler(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.cancelState.value = UiState.Loading()
    }
}

/** The subscription is ended: logs it and opens the sheet asking why the user cancelled. */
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
