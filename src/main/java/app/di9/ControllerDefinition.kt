/*
 * Builds the fleet-card use case, resolving both constructor arguments from the Koin scope by
 * their parameter types.
 */
package app.di9

import app.velmetro.usecase.FleetCardVelmetroUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ControllerDefinition : Function2<Scope, ParametersHolder, FleetCardVelmetroUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FleetCardVelmetroUseCaseImpl {
        return FleetCardVelmetroUseCaseImpl(p1.get(), p1.get())
    }
}
