/*
 * Koin definition that builds StationsDataSource from the store repository; it is registered as
 * the single StationRepository.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.data.StationsDataSource

object StationsDataSourceFactory : (Scope, ParametersHolder) -> StationsDataSource {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationsDataSource = StationsDataSource(
        storeRepository = p1.get(),
    )
}
