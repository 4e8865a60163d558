package stations

import app.model.Station
import usecase.FlowUseCase

/**
 * Failures are discarded silently. Only successful lists reach viewModel.searchResults.
 */
fun StationsErrorConfig(
    viewModel: StationsViewModel,
): FlowUseCase.Options.Builder<List<Station>>.() -> Unit =
    {
        onSuccess = StationsStateUpdater(viewModel)
        onError = IgnoreErrorHandler2()
    }
