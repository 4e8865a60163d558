package app.di3

import wash.ui.WashCheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelDefinition :
    Function2<Scope, ParametersHolder, WashCheckoutViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashCheckoutViewModel {
        // Twelve dependencies, each looked up by its parameter type; a missing definition fails
        // when this view model is first requested, not at startup.
        return WashCheckoutViewModel(
            resources = p1.get(),
            errorMapper = p1.get(),
            paymentMethodErrors = p1.get(),
            paymentMethodList = p1.get(),
            navigateUseCase = p1.get(),
            baseShowUseCase = p1.get(),
            purchaseSyncUseCase = p1.get(),
            fleetCardUseCase = p1.get(),
            purchaseUseCase = p1.get(),
            paymentMethodsUseCase = p1.get(),
            updatePaymentMethodUseCase = p1.get(),
            eventSink = p1.get()
        )
    }
}
