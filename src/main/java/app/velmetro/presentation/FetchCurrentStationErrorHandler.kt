/*
 * Error callback for station and pump lookups. It logs the failure and puts the pump transaction
 * state into an error whose retry runs the current-station lookup again.
 */
package app.velmetro.presentation

import uistate.UiState
import timber.log.Timber

internal class FetchCurrentStationErrorHandler(private val viewModel: VelmetroViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to fetch current station!")
        // The code mapper always returns null, so only the throwable shapes the message.
        viewModel.setPumpTransactionState(
            UiState.Error(
                message = viewModel.errorMapper.toErrorMessage(error, null) { _, _ -> null },
                onRetry = GetCurrentStationReference(viewModel)
            )
        )
    }
}
