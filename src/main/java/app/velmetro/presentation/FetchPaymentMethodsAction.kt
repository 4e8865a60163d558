/*
 * Callback object that triggers the view model's payment-method fetch when invoked.
 */
package app.velmetro.presentation

class FetchPaymentMethodsAction(private val viewModel: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.fetchAvailablePaymentMethods()
    }
}
