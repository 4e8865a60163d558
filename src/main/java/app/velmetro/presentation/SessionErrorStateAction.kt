/*
 * Handles a failure while following a session: it clears the busy flag, then sets
 * fuelTransactionState to an error whose retry re-observes the same session.
 */
package app.velmetro.presentation

import app.velmetro.VelmetroSession
import message.ErrorMessage
import uistate.UiState

class SessionErrorStateAction(
    private val viewModel: VelmetroViewModel,
    private val session: VelmetroSession
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Undoes the busy flag that ShowLoadingAction sets.
        viewModel.busy.value = false
        val message: ErrorMessage? = viewModel.errorMapper.toErrorMessage(throwable, null) { _, _ -> null }
        viewModel.fuelTransactionState.value =
            UiState.Error(message = message, onRetry = ReselectSessionAction(viewModel, session))
    }
}
