/*
 * Builds GetVelmetroPumpsUseCaseImpl, which AppModules binds as VelmetroPumpsUseCase, resolving
 * its one dependency from the Koin scope.
 */
package app.di9

import app.velmetro.usecase.GetVelmetroPumpsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderDefinition : Function2<Scope, ParametersHolder, GetVelmetroPumpsUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetVelmetroPumpsUseCaseImpl {
        return GetVelmetroPumpsUseCaseImpl(p1.get())
    }
}
