/*
 * Koin definition that builds AddRecentTorviRoImpl with its repository resolved by type from the
 * scope; it reads nothing from the parameters holder.
 */
package modules

import domain.stations.AddRecentTorviRoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddRecentTorviRoFactory : (Scope, ParametersHolder) -> AddRecentTorviRoImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddRecentTorviRoImpl = AddRecentTorviRoImpl(
        repository = p1.get(),
    )
}
