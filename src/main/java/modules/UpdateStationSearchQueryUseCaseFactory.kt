/*
 * Koin definition that builds UpdateStationSearchQueryUseCaseImpl with its repository resolved by
 * type; each request yields a fresh instance.
 */
package modules

import domain.stations.UpdateStationSearchQueryUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateStationSearchQueryUseCaseFactory : (Scope, ParametersHolder) -> UpdateStationSearchQueryUseCaseImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateStationSearchQueryUseCaseImpl = UpdateStationSearchQueryUseCaseImpl(
        repository = p1.get(),
    )
}
