/*
 * Koin definition that builds StationListRepository from the store repository; CoreModules exposes
 * it as StationSelectionUseCase.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.data.StationListRepository

object StationListRepositoryFactory : (Scope, ParametersHolder) -> StationListRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationListRepository = StationListRepository(
        storeRepository = p1.get(),
    )
}
