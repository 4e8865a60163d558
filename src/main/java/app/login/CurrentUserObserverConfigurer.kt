/*
 * Sets up a current-user flow subscription so each emitted user, null included, reaches the view
 * model, while failures are only logged.
 */
package app.login

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.FlowUseCase

internal class CurrentUserObserverConfigurer(
    private val viewModel: AccountViewModel
) : (FlowUseCase.Options.Builder<CurrentUser?>) -> Unit {

    override fun invoke(optionsBuilder: FlowUseCase.Options.Builder<CurrentUser?>) {
        optionsBuilder.onSuccess = CurrentUserUpdater(viewModel)
        optionsBuilder.onError = ObserveUserErrorLogger
    }
}
