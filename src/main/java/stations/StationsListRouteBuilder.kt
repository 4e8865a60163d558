/*
 * Configures a use case over lists of filter groups, wiring the view model's success handler and
 * an error handler.
 */
package stations

import app.model.StationFilterGroup
import usecase.FlowUseCase

fun StationsListRouteBuilder(
    viewModel: StationsViewModel,
): FlowUseCase.Options.Builder<List<StationFilterGroup>>.() -> Unit =
    {
        onSuccess = StationsListSuccessHandler(viewModel)
        onError = StationsListErrorHandler()
    }
