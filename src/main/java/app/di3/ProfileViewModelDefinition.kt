package app.di3

import wash.ui.SubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelDefinition :
    Function2<Scope, ParametersHolder, SubscriptionViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscriptionViewModel {
        // One instance per owner comes from the viewModel registration, not from this function.
        return SubscriptionViewModel(
            errorMapper = p1.get(),
            navigateUseCase = p1.get(),
            paymentUseCase = p1.get(),
            baseShowUseCase = p1.get(),
            eventSink = p1.get()
        )
    }
}
