/*
 * Koin definition that builds StationsFlowUseCase from the scope-resolved store repository,
 * exposed as StationsFlowUseCaseBase.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.data.StationsFlowUseCase

object StationsFlowUseCaseFactory : (Scope, ParametersHolder) -> StationsFlowUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationsFlowUseCase = StationsFlowUseCase(
        storeRepository = p1.get(),

    )
}
