/*
 * A no-argument callback that sets the view model's dialog state to IdleState.
 */
package app.login

import uistate.UiState

internal class ShowErrorStateAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setDialogState(UiState.IdleState())
    }
}
