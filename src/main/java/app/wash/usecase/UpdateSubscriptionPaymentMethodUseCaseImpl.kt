package app.wash.usecase

import app.wash.payment.PaymentApi
import javax.inject.Inject

internal class UpdateSubscriptionPaymentMethodUseCaseImpl @Inject constructor(
    private val paymentApi: PaymentApi
) : UpdateSubscriptionPaymentMethodUseCase() {

    /**
     * Nothing is refreshed afterwards, and api exceptions reach the caller unwrapped.
     */
    override suspend fun build(params: Arg) {
        paymentApi.updateSubscriptionPaymentMethod(params.transactionId, params.paymentMethod)
    }
}
