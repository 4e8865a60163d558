package app.account.legal

import uistate.UiState

/** A request started: the screen shows progress until it ends. */
internal class ResetLoadingState(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.errorState.value = UiState.IdleState<Unit>()
    }
}
