/*
 * Deletes by passing the input String unchanged to the repository's deleteCard; nothing is
 * returned.
 */
package payments.usecase

import app.payments.repository.PaymentMethodsRepository

internal class DeletePaymentMethodUseCaseImpl(
    private val repository: PaymentMethodsRepository,
) : DeletePaymentMethodUseCase() {
    override suspend fun execute(input: String) {
        repository.deleteCard(input)
    }
}
