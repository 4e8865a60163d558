/*
 * Builds WashViewModel for AppModules' viewModel entry, pulling all ten constructor arguments from
 * the Koin scope by parameter type.
 */
package app.di3

import wash.ui.WashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountViewModelDefinition :
    Function2<Scope, ParametersHolder, WashViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashViewModel {
        // Every argument type needs a definition in some loaded module, or get() throws when the
        // view model is first created.
        return WashViewModel(
            navigator = p1.get(),
            purchaseFlow = p1.get(),
            locationPermissionChecker = p1.get(),
            locationPermissionObserver = p1.get(),
            entryPointRepository = p1.get(),
            washOffersUseCase = p1.get(),
            productDetailNavigator = p1.get(),
            userObserver = p1.get(),
            locationRepository = p1.get(),
            preferencesStore = p1.get(),
        )
    }
}
