/*
 * Start callback that returns the account dialog state to idle.
 */
package app.login

import uistate.UiState

internal class ResetStateAction(private val viewModel: AccountViewModel) : (() -> Unit) {

    override fun invoke() {
        viewModel.setDialogState(UiState.IdleState())
    }
}
