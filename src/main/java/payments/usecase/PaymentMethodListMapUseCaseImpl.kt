/*
 * Forwards the requested PaymentMethod classes to the repository's getActivePaymentMethods and
 * returns its list unchanged; this class adds no filtering, ordering or deduplication of its own.
 */
package payments.usecase

import app.payments.repository.PaymentMethodsRepository
import kotlin.reflect.KClass
import payment.PaymentMethod

internal class PaymentMethodListMapUseCaseImpl(
    private val repository: PaymentMethodsRepository
) : PaymentMethodListMapUseCase() {
    override suspend fun execute(
        input: List<KClass<out PaymentMethod>>
    ): List<PaymentMethod> {
        return repository.getActivePaymentMethods(
            input
        )
    }
}
