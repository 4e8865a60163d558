package wash.ui

import usecase.FlowUseCase

class CurrentUserStateBuilder(
    private val viewModel: WashViewModel
) : (FlowUseCase.Options.Builder) -> Unit {

    override fun invoke(options: FlowUseCase.Options.Builder) {
        // No start callback is set; only updates and failures are handled.
        options.apply {
            onSuccess = CurrentUserUpdater(viewModel)
            onError = CurrentUserErrorHandler
        }
    }
}
