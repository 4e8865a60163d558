/*
 * Changes a subscription's payment method with a single WashRepository call, and returns nothing.
 */
package app.wash.usecase

import washrepository.WashRepository
import javax.inject.Inject

internal class UpdateSubscriptionPaymentMethodUseCaseImpl @Inject constructor(
    private val paymentApi: WashRepository
) : UpdateSubscriptionPaymentMethodUseCase() {

    override suspend fun execute(params: Arg) {
        paymentApi.changePaymentMethod(params.transactionId, params.paymentMethod)
    }
}
