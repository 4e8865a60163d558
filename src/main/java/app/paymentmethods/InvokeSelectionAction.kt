/*
 * Click action that hands its stored fleet card method to the onSelect callback each time it is
 * invoked.
 */
package app.paymentmethods

import payment.PaymentMethod

internal class InvokeSelectionAction(
    private val onSelect: (PaymentMethod) -> Unit,
    private val method: PaymentMethod.FleetCardPaymentLoaded
): () -> Unit {
    override fun invoke() {
        onSelect(method)
    }
}
