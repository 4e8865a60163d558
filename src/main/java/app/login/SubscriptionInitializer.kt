/*
 * Subscribes the session view model to current-user updates. Each emitted user, or null, replaces
 * currentUser, and errors go to CurrentUserErrorLogger.
 */
package app.login

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.FlowUseCase

internal class SubscriptionInitializer(private val viewModel: SessionViewModel) :
    (FlowUseCase.Options.Builder<CurrentUser?>) -> Unit {

    override fun invoke(optionsBuilder: FlowUseCase.Options.Builder<CurrentUser?>) {
        optionsBuilder.onSuccess = { viewModel.currentUser.value = it }
        optionsBuilder.onError = CurrentUserErrorLogger()
    }
}
