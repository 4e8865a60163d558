/*
 * Builds the flow by returning the repository's observeBiometryData result directly; the Unit
 * argument is ignored.
 */
package payments.usecase

import app.payments.repository.PaymentMethodsRepository

internal class LoadPaymentMethodsUseCaseImpl(
    private val repository: PaymentMethodsRepository
) : LoadPaymentMethodsUseCase() {
    override suspend fun createFlow(arg: Unit) = repository.observeBiometryData()
}
