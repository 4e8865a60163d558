/*
 * Stores the given BiometryEntry by passing it unchanged to the repository's saveBiometryData; no
 * result is returned.
 */
package payments.usecase

import app.payments.repository.PaymentMethodsRepository
import payments.model.BiometryEntry

internal class UpdatePaymentMethodBiometryDataUseCaseImpl(
    private val repository: PaymentMethodsRepository
) : UpdatePaymentMethodBiometryDataUseCase() {
    override suspend fun execute(input: BiometryEntry) {
        repository.saveBiometryData(
            input
        )
    }
}
