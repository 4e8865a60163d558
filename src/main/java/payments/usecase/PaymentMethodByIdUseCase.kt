/*
 * Declares a use case that looks up a PaymentMethod by String, possibly null.
 */
package payments.usecase

import payment.PaymentMethod
import usecase.UseCase

abstract class PaymentMethodByIdUseCase : UseCase<String, PaymentMethod?>()
