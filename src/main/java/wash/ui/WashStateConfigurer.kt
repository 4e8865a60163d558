package wash.ui

import usecase.FlowUseCase

internal class WashStateConfigurer(
    private val viewModel: WashViewModel
) : (FlowUseCase.Callbacks.Builder) -> Unit {
    /**
     * Start resets the offers state and success goes to LocationPermissionHandler.
     */
    override fun invoke(it: FlowUseCase.Callbacks.Builder) {
        it.onStart = ResetOffersState(viewModel)
        it.onSuccess = LocationPermissionHandler(viewModel)
    }
}
