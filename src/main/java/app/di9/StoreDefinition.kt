/*
 * Builds CancelVelmetroSessionUseCaseImpl, which AppModules binds as VelmetroSessionActionUseCase,
 * resolving its one dependency from the Koin scope by type.
 */
package app.di9

import app.velmetro.usecase.CancelVelmetroSessionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreDefinition : Function2<Scope, ParametersHolder, CancelVelmetroSessionUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CancelVelmetroSessionUseCaseImpl {
        return CancelVelmetroSessionUseCaseImpl(p1.get())
    }
}
