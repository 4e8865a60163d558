/*
 * Returns the injected SignalFlow itself as the flow, ignoring the argument.
 */
package payments.usecase

import app.flow.SignalFlow

internal class PaymentMethodsFlowUseCaseImpl(
    private val source: SignalFlow
) : PaymentMethodsFlowUseCase() {
    override suspend fun createFlow(arg: Unit) = source
}
