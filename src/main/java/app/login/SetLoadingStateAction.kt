/*
 * A success callback that ignores its Unit argument and sets the UI state to Empty with a null
 * argument.
 */
package app.login

import uistate.UiState

class SetLoadingStateAction (private val viewModel: AccountViewModel2): Function1<kotlin.Unit, kotlin.Unit> {
    override fun invoke(it: kotlin.Unit) {
        viewModel.uiState.value = UiState.Empty(null)
    }
}
