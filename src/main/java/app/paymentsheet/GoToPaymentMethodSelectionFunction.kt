/*
 * Moves checkout from the license plate step to payment selection and starts a payment-method
 * fetch.
 */
package app.paymentsheet

import checkout.WashCheckoutStep
import timber.log.Timber
import wash.ui.WashCheckoutViewModel

class GoToPaymentMethodSelectionFunction(private val viewModel: WashCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        // Calls from any other step are logged with that step and dropped.
        if (viewModel.getPurchaseStep() != WashCheckoutStep.LICENSE_PLATE) {
            Timber.w(
                "goToPaymentMethods called from %s - ignoring!",
                viewModel.getPurchaseStep()
            )
            return
        }
        // If validation fails, the step stays unchanged and nothing is fetched.
        if (viewModel.priceFormatter.validate()) {
            viewModel.fetchAvailablePaymentMethods()
            viewModel.purchaseStep.value = WashCheckoutStep.PAYMENT_SELECTION
        }
    }
}
