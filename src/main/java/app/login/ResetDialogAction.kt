/*
 * Despite its name, it puts AccountViewModel's dialog into Loading when invoked.
 */
package app.login

import uistate.UiState

class ResetDialogAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setDialogState(UiState.Loading())
    }
}
