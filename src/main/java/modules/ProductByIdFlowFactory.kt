/*
 * Koin definition that builds ProductByIdFlow from a scope-resolved repository; it is exposed as
 * ProductByIdFlowBase.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.loading.ProductByIdFlow

object ProductByIdFlowFactory : (Scope, ParametersHolder) -> ProductByIdFlow {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductByIdFlow = ProductByIdFlow(
        repository = p1.get(),
    )
}
