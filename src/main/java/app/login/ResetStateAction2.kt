/*
 * A start callback that sets the view model's UI state to idle.
 */
package app.login

import uistate.UiState

class ResetStateAction2(private val viewModel: AccountViewModel2) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        viewModel.uiState.value = UiState.IdleState()
    }
}
