package stations

import usecase.FlowUseCase

/**
 * Failures are discarded silently. Only successful lists reach viewModel.searchResults.
 */
fun StationsErrorConfig(
    viewModel: StationsViewModel,
): FlowUseCase.Options.Builder.() -> Unit =
    {
        onSuccess = StationsStateUpdater(viewModel)
        onError = IgnoreErrorHandler2()
    }
