/*
 * Sets pumpsState to an idle state whose subtitle is the session-loading string resource.
 */
package app.velmetro.presentation

import message.ErrorMessage
import uistate.UiState
import dk.q8.mobileapp.R

class ShowLoadingStateAction(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.pumpsState.value =
            UiState.IdleState(subtitle = ErrorMessage.ResourceText(R.string.fuel_setup_session_loading))
    }
}
