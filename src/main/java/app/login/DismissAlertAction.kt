/*
 * Dismisses the current dialog. A pending dialog, if there is one, is handed to the message
 * presenter in the view model scope. Dialog state is then reset to idle whether or not a dialog
 * was pending.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.ui.state.UiState

class DismissAlertAction_(private val viewModel: AccountViewModel) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.pendingDialog?.also { dialog ->
            with(viewModel) { messagePresenter.launchAsync(viewModelScope, dialog) }
        }

        viewModel.setDialogState(UiState.IdleState())
    }
}
