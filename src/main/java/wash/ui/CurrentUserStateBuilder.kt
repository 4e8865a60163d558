/*
 * Fills a flow use case's option builder for a nullable current user: success goes to a
 * CurrentUserUpdater bound to the WashViewModel, and errors go to the shared logger.
 */
package wash.ui

import usecase.FlowUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserStateBuilder(
    private val viewModel: WashViewModel
) : (FlowUseCase.Options.Builder<CurrentUser?>) -> Unit {

    override fun invoke(options: FlowUseCase.Options.Builder<CurrentUser?>) {
        options.apply {
            onSuccess = CurrentUserUpdater(viewModel)
            onError = CurrentUserErrorHandler
        }
    }
}
