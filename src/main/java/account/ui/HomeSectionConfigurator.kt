package account.ui

import usecase.FlowUseCase

/**
 * On start, CurrentUserUpdater gets the viewmodel; observation errors only get logged.
 */
internal class HomeSectionConfigurator(private val viewModel: HomeViewModel): (FlowUseCase.Options.Builder) -> Unit {
    override fun invoke(options: FlowUseCase.Options.Builder) = with(options) {
        onStart = CurrentUserUpdater(viewModel)
        onError(CurrentUserErrorHandler)
    }
}
