package app.velmetro.presentation

import app.ui.state.ErrorMessage
import app.ui.state.UiState
import dk.q8.mobileapp.R

class ShowLoadingStateAction(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        // Loading text travels as an idle state carrying a string resource.
        viewModel.pumpsState.value =
            UiState.IdleState(message = ErrorMessage.ResourceText(R.string.fuel_setup_session_loading))
    }
}
