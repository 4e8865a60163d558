/*
 * Declares the use case that switches a subscription, identified by transaction id, to another
 * payment method.
 */
package app.wash.usecase

import payment.PaymentMethod
import usecase.UseCase

abstract class UpdateSubscriptionPaymentMethodUseCase :
    UseCase<UpdateSubscriptionPaymentMethodUseCase.Arg, Unit>() {

    data class Arg(
        val transactionId: String,
        val paymentMethod: PaymentMethod
    )
}
