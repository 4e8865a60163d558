/*
 * Koin definition that builds GetSearchQueryUseCaseImpl with a repository resolved by type, giving
 * a new instance on each request.
 */
package modules

import domain.stations.GetSearchQueryUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetSearchQueryUseCaseFactory : (Scope, ParametersHolder) -> GetSearchQueryUseCaseImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSearchQueryUseCaseImpl = GetSearchQueryUseCaseImpl(
        repository = p1.get(),
    )
}
