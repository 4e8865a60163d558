/*
 * Koin definition that builds CurrentTorviRoImpl, resolving its location provider, store
 * repository and dev-environment flag by type from the scope.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import torviro.CurrentTorviRoImpl

object CurrentTorviRoFactory : (Scope, ParametersHolder) -> CurrentTorviRoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): CurrentTorviRoImpl = CurrentTorviRoImpl(
        locationProvider = p1.get(),
        storeRepository = p1.get(),
        devEnvironmentFlag = p1.get(),
    )
}
