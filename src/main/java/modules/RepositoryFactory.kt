/*
 * Koin definition that builds ClosestStationHomeScreenFeature from five dependencies resolved by
 * type; CoreModules registers it as a single, and LazyRepository fetches that instance on demand.
 */
package modules

import app.home.station.ClosestStationHomeScreenFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : (Scope, ParametersHolder) -> ClosestStationHomeScreenFeature {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClosestStationHomeScreenFeature {
        return ClosestStationHomeScreenFeature(
            navigationController = p1.get(),
            locationProvider = p1.get(),
            getStationsUseCase = p1.get(),
            navigateUseCase = p1.get(),
            addRecentTorviRo = p1.get(),
        )
    }
}
