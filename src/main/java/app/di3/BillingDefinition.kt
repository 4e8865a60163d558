/*
 * Builds CreateWashOrderUseCaseImpl from one scope lookup; AppModules serves a new one for each
 * CreateWashOrderUseCase request.
 */
package app.di3

import app.wash.usecase.CreateWashOrderUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingDefinition :
    Function2<Scope, ParametersHolder, CreateWashOrderUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateWashOrderUseCaseImpl =
        CreateWashOrderUseCaseImpl(p1.get())
}
