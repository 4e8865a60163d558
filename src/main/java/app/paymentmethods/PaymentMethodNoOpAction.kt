package app.paymentmethods

import payment.PaymentMethod

/**
 * Click action for a [PaymentMethod.CardSource] that does nothing.
 */
internal class PaymentMethodNoOpAction(source: PaymentMethod.CardSource) : () -> Unit {
    /**
     * Invoking never has any effect, whatever card source it was built with.
     */
    override fun invoke() {}
}
