package stations

import usecase.FlowUseCase

/**
 * Success goes to StationsListSuccessHandler and errors to StationsListErrorHandler. No onComplete
 * is set.
 */
fun StationsListRouteBuilder(
    viewModel: StationsViewModel,
): FlowUseCase.Options.Builder.() -> Unit =
    {
        onSuccess = StationsListSuccessHandler(viewModel)
        onError = StationsListErrorHandler()
    }
