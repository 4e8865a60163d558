/*
 * Koin definition that builds ProductsFlowUseCase with its repository taken from the scope; it is
 * exposed as ProductsFlowBase.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.loading.ProductsFlowUseCase

object ProductsFlowUseCaseFactory : (Scope, ParametersHolder) -> ProductsFlowUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductsFlowUseCase = ProductsFlowUseCase(
        repository = p1.get(),
    )
}
