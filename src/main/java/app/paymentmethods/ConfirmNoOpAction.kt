package app.paymentmethods

import payment.PaymentMethod

/**
 * Click action for a [PaymentMethod.FleetCardPaymentLoaded] that does nothing.
 */
internal class ConfirmNoOpAction(event: PaymentMethod.FleetCardPaymentLoaded) : () -> Unit {
    /**
     * Invoking never has any effect, whatever fleet card event it was built with.
     */
    override fun invoke() {}
}
