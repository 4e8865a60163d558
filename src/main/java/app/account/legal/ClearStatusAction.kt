/*
 * Resets the view model's submit state to idle whenever it is invoked as a callback.
 */
package app.account.legal

import uistate.UiState

class ClearStatusAction(
    private val viewModel: EditNameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.submitState.value = UiState.IdleState()
    }
}
