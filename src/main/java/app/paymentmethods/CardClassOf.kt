/*
 * Function value returning the runtime Kotlin class of any payment method.
 */
package app.paymentmethods

import kotlin.reflect.KClass
import payment.PaymentMethod

val CardClassOf: Function1<PaymentMethod, KClass<out PaymentMethod>> =
    CardClassOf@{ it::class }
