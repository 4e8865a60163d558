/*
 * Koin factory that builds the purchase-history use case around the repository resolved from the
 * scope.
 */
package app.di5

import app.history2.GetPurchaseHistoryUseCaseImpl
import org.koin.core.parameter.ParametersHolder

internal object ControllerFactory : (org.koin.core.scope.Scope, ParametersHolder) -> GetPurchaseHistoryUseCaseImpl {
    /**
     * get() resolves the repository by constructor parameter type and throws if nothing matches.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): GetPurchaseHistoryUseCaseImpl =
        GetPurchaseHistoryUseCaseImpl(
            repository = p1.get()
        )
}
