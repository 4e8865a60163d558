/*
 * Builds the VelmetroRepositoryImpl that AppModules registers as the single MessageStore,
 * resolving both constructor arguments from the scope by type.
 */
package app.di9

import velmetro.repository.VelmetroRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceDefinition : Function2<Scope, ParametersHolder, VelmetroRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VelmetroRepositoryImpl {
        return VelmetroRepositoryImpl(p1.get(), p1.get())
    }
}
