/*
 * Koin definition that builds StationCacheRepository from the scope-resolved store repository; it
 * is registered as StationDetailsUseCase.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.data.StationCacheRepository

object StationCacheRepositoryFactory : (Scope, ParametersHolder) -> StationCacheRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationCacheRepository = StationCacheRepository(
        storeRepository = p1.get(),
    )
}
