/*
 * Builds SubscriptionViewModel for AppModules' viewModel entry, resolving analytics, a repository,
 * two use cases and an event logger from the scope by type.
 */
package app.di3

import wash.ui.SubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelDefinition :
    Function2<Scope, ParametersHolder, SubscriptionViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscriptionViewModel {
        return SubscriptionViewModel(
            analytics = p1.get(),
            subscriptionRepository = p1.get(),
            cancelSubscriptionUseCase = p1.get(),
            sessionUseCase = p1.get(),
            eventLogger = p1.get()
        )
    }
}
