/*
 * Koin factory for PurchaseHistoryViewModel that resolves an error mapper, a navigation use case,
 * and the purchase-history and purchase-info use cases.
 */
package app.di5

import app.receipt.PurchaseHistoryViewModel
import org.koin.core.parameter.ParametersHolder

internal object SettingsViewModelFactory : (org.koin.core.scope.Scope, ParametersHolder) -> PurchaseHistoryViewModel {
    /**
     * Every dependency is resolved by parameter type at each request and throws if unbound.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): PurchaseHistoryViewModel =
        PurchaseHistoryViewModel(
            errorMapper = p1.get(),
            navigateUseCase = p1.get(),
            purchaseHistoryUseCase = p1.get(),
            purchaseInfoUseCase = p1.get()
        )
}
