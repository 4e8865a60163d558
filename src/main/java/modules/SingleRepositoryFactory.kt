/*
 * Builds LazyStationItems around a LazyRepository, so the closest-station feature is looked up
 * when that provider is invoked rather than when LazyStationItems is created.
 */
package modules

import app.home.station.LazyStationItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleRepositoryFactory : (Scope, ParametersHolder) -> LazyStationItems {
    override fun invoke(p1: Scope, p2: ParametersHolder): LazyStationItems = LazyStationItems(
        // lazy stations item
        LazyRepository(p1)
    )
}
