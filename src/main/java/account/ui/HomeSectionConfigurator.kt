package account.ui

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.FlowUseCase

/**
 * Each user goes to CurrentUserUpdater; observation errors only get logged.
 */
internal class HomeSectionConfigurator(private val viewModel: HomeViewModel): (FlowUseCase.Options.Builder<CurrentUser?>) -> Unit {
    override fun invoke(options: FlowUseCase.Options.Builder<CurrentUser?>) = with(options) {
        onSuccess = CurrentUserUpdater(viewModel)
        onError(CurrentUserErrorHandler)
    }
}
