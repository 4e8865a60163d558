/*
 * Builds BuildWashOffersUseCaseImpl from two scope lookups, each matched by its constructor
 * parameter's type; AppModules serves it as BuildWashOffersUseCase.
 */
package app.di3

import app.wash.usecase.BuildWashOffersUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposedUseCaseDefinition: Function2<Scope, ParametersHolder, BuildWashOffersUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BuildWashOffersUseCaseImpl =
        BuildWashOffersUseCaseImpl(p1.get(), p1.get())
}
