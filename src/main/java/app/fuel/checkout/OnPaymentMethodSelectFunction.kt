/*
 * Forwards a payment method chosen in the list to the view model's selection call, always passing
 * false as its flag.
 */
package app.fuel.checkout

import app.velmetro.presentation.VelmetroViewModel
import payment.PaymentMethod

class OnPaymentMethodSelectFunction(
    private val viewModel: VelmetroViewModel,
) : (PaymentMethod) -> Unit {
    override fun invoke(method: PaymentMethod) {
        viewModel.selectPaymentMethod(method, false)
    }
}
