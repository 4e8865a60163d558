package app.velmetro.presentation

import timber.log.Timber

internal class FetchCurrentStationErrorHandler(private val viewModel: VelmetroViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to fetch current station!")
        // The retry reruns the whole current-station lookup, with its loading, success and error
        // callbacks.
        viewModel.setPumpTransactionState(
            UiState.Error(
                errorMessage = toErrorMessage(
                    throwable = error,
                    errorMapper = viewModel.velmetroRepository
                ),
                retry = GetCurrentStationReference(viewModel)
            )
        )
    }
}
