/*
 * Returns the runtime class of the payment method at a given index in cards; an index out of range
 * throws.
 */
package app.paymentmethods

import kotlin.reflect.KClass
import payment.PaymentMethod

class CardClassByIndex(
    val cards: List<PaymentMethod>,
) : Function1<Int, KClass<out PaymentMethod>> {
    override fun invoke(index: Int): KClass<out PaymentMethod> = cards[index]::class
}
