/*
 * Koin definition that builds GetRecentStationsUseCaseImpl, taking its repository from the scope;
 * CoreModules registers it as a factory.
 */
package modules

import domain.stations.GetRecentStationsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetRecentStationsUseCaseFactory : (Scope, ParametersHolder) -> GetRecentStationsUseCaseImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRecentStationsUseCaseImpl = GetRecentStationsUseCaseImpl(
        repository = p1.get(),
    )
}
