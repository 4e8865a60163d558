/*
 * Koin factory that builds the purchase-info use case from a product use case and a payment-method
 * use case.
 */
package app.di5

import app.history2.GetPurchaseInfoUseCaseImpl
import org.koin.core.parameter.ParametersHolder

internal object PresenterFactory : (org.koin.core.scope.Scope, ParametersHolder) -> GetPurchaseInfoUseCaseImpl {
    /**
     * Each get() resolves by constructor parameter type and throws if no definition matches.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): GetPurchaseInfoUseCaseImpl =
        GetPurchaseInfoUseCaseImpl(
            productUseCase = p1.get(),
            paymentMethodUseCase = p1.get()
        )
}
