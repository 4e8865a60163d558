/*
 * Creates WashOffersUseCaseImpl from one scope lookup; AppModules serves a fresh one for each
 * WashOffersUseCase request.
 */
package app.di3

import app.wash.usecase.WashOffersUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteSourceFactoryDefinition: Function2<Scope, ParametersHolder, WashOffersUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashOffersUseCaseImpl =
        WashOffersUseCaseImpl(p1.get())
}
