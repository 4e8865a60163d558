package app.account.legal

import uistate.UiState

/** The phone update started: the sheet shows progress until it ends. */
internal class ResetUpdateState(private val viewModel: ContactInfoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sheetState.value = UiState.IdleState<Unit>()
    }
}
