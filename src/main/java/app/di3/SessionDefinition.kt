/*
 * Creates UpdateSubscriptionPaymentMethodUseCaseImpl from one scope lookup; AppModules provides it
 * as a per-request factory for UpdateSubscriptionPaymentMethodUseCase.
 */
package app.di3

import app.wash.usecase.UpdateSubscriptionPaymentMethodUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionDefinition :
    Function2<Scope, ParametersHolder, UpdateSubscriptionPaymentMethodUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateSubscriptionPaymentMethodUseCaseImpl =
        UpdateSubscriptionPaymentMethodUseCaseImpl(p1.get())
}
