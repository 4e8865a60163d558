/*
 * Configures the filtered-stations use case so results become the view model's loaded state, while
 * errors and completion are only logged.
 */
package stations

import app.model.Station
import usecase.FlowUseCase

fun FilteredStationsConfig(
    viewModel: StationsViewModel,
): FlowUseCase.Options.Builder<List<Station>>.() -> Unit =
    {
        onSuccess = FilteredStationsCollector(viewModel)
        onError = FilteredStationsErrorHandler2()
        onComplete = LogCompleteAction()
    }
