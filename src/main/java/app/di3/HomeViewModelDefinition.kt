/*
 * Builds WashCheckoutViewModel for AppModules' viewModel entry, resolving all twelve constructor
 * arguments from the scope by type.
 */
package app.di3

import wash.ui.WashCheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelDefinition :
    Function2<Scope, ParametersHolder, WashCheckoutViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashCheckoutViewModel {
        // Named arguments let the order here differ from the constructor's order without changing
        // which dependency lands in which parameter.
        return WashCheckoutViewModel(
            resources = p1.get(),
            analytics = p1.get(),
            cardRepository = p1.get(),
            productRepository = p1.get(),
            purchaseUseCase = p1.get(),
            purchaseWashProductWithFleetCard = p1.get(),
            navigateUseCase = p1.get(),
            errorReporter = p1.get(),
            checkoutUseCase = p1.get(),
            paymentMethodsUseCase = p1.get(),
            paymentMethodUseCase = p1.get(),
            eventLogger = p1.get()
        )
    }
}
