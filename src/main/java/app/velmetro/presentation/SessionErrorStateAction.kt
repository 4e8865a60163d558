package app.velmetro.presentation

import androidx.activity.toErrorMessage
import app.velmetro.VelmetroSession
import app.ui.state.ErrorMessage
import app.ui.state.UiState

class SessionErrorStateAction(
    private val viewModel: VelmetroViewModel,
    private val session: VelmetroSession
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Clears the busy flag that ShowLoadingAction sets before the error is shown.
        viewModel.busy.value = false
        val message: ErrorMessage = throwable.toErrorMessage(viewModel.velmetroRepository)
        // The retry observes the same session that failed.
        viewModel.fuelTransactionState.value =
            UiState.Error(errorMessage = message, retry = ReselectSessionAction(viewModel, session))
    }
}
