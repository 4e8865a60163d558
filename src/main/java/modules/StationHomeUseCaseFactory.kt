/*
 * Koin definition that builds StationHomeUseCaseImpl, resolving its store repository by type from
 * the Koin scope.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.home.StationHomeUseCaseImpl

object StationHomeUseCaseFactory : (Scope, ParametersHolder) -> StationHomeUseCaseImpl {

    override fun invoke(p1: Scope, p2: ParametersHolder): StationHomeUseCaseImpl = StationHomeUseCaseImpl(
        storeRepository = p1.get(),
    )
}
