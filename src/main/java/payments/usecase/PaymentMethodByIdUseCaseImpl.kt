/*
 * Delegates the lookup to the repository's getPaymentMethod, so a null from the repository reaches
 * the caller unchanged.
 */
package payments.usecase

import app.payments.repository.PaymentMethodsRepository
import payment.PaymentMethod

internal class PaymentMethodByIdUseCaseImpl(
    private val repository: PaymentMethodsRepository
) : PaymentMethodByIdUseCase() {
    override suspend fun execute(input: String): PaymentMethod? {
        return repository.getPaymentMethod(input)
    }
}
