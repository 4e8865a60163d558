/*
 * Declares a use case mapping a list of PaymentMethod subclass types to instances.
 */
package payments.usecase

import kotlin.reflect.KClass
import payment.PaymentMethod
import usecase.UseCase

abstract class PaymentMethodListMapUseCase :
    UseCase<List<KClass<out PaymentMethod>>, List<PaymentMethod>>()
