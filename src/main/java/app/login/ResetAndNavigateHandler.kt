/*
 * A success callback that stops BankID polling, clears the dialog state and then navigates to the
 * destination given at construction. It ignores its Unit argument.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.navigation2.Destination
import uistate.UiState

class ResetAndNavigateHandler(private val viewModel: AccountViewModel, private val navigation: Destination) : Function1<kotlin.Unit, kotlin.Unit> {
    override fun invoke(it: kotlin.Unit) {
        with(viewModel) {
            bankIdPoller.stop()
            setDialogState(UiState.Empty(null))
            navigator.launchAsync(viewModelScope, navigation)
        }
    }
}
