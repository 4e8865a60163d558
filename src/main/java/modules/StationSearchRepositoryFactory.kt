/*
 * Koin definition that builds StationSearchRepository with the scope-resolved store repository,
 * registered as StationSearchRepositoryBase with a new instance per request.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.data.StationSearchRepository

object StationSearchRepositoryFactory : (Scope, ParametersHolder) -> StationSearchRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationSearchRepository = StationSearchRepository(
        storeRepository = p1.get(),

    )
}
