/*
 * Creates CancelWashSubscriptionUseCaseImpl from one scope lookup; AppModules exposes it through a
 * factory for CancelWashSubscriptionUseCase.
 */
package app.di3

import app.wash.usecase.CancelWashSubscriptionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientDefinition :
    Function2<Scope, ParametersHolder, CancelWashSubscriptionUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CancelWashSubscriptionUseCaseImpl =
        CancelWashSubscriptionUseCaseImpl(p1.get())
}
