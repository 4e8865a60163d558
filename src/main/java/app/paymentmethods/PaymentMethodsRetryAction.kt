/*
 * Retry action that asks the payments view model to load methods again.
 */
package app.paymentmethods

class PaymentMethodsRetryAction(private val viewModel: PaymentMethodsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadPaymentMethods()
    }
}
