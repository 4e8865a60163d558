/*
 * Forwards a chosen payment method to selectPaymentMethod, always passing false as the second
 * argument.
 */
package app.paymentsheet

import wash.ui.WashCheckoutViewModel
import payment.PaymentMethod

class PaymentMethodSelectFunction(private val viewModel: WashCheckoutViewModel) :
    (PaymentMethod) -> Unit {
    override fun invoke(it: PaymentMethod) {
        viewModel.selectPaymentMethod(it, false)
    }
}
