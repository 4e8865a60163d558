/*
 * Koin definition that builds GetStationListUseCaseImpl from a scope-resolved repository; the
 * parameters holder is not read.
 */
package modules

import domain.stations.GetStationListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetStationListUseCaseFactory : (Scope, ParametersHolder) -> GetStationListUseCaseImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetStationListUseCaseImpl = GetStationListUseCaseImpl(
        repository = p1.get(),
    )
}
