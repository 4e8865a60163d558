package wash.ui

import uistate.UiState

/**
 * Marks the subscription's cancel as running, so the sheet's confirm button stays disabled.
 */
class CancelSubscriptionStartHandler(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.cancelState.value = UiState.Loading()
    }
}
