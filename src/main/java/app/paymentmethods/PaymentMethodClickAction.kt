/*
 * Binds one payment method to a callback so it can be passed as a no-argument action.
 */
package app.paymentmethods

import payment.PaymentMethod

class PaymentMethodClickAction(
    private val onClick: (PaymentMethod) -> Unit,
    private val method: PaymentMethod,
) : () -> Unit {
    override fun invoke() {
        onClick(method)
    }
}
