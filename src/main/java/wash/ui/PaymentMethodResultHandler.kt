/*
 * Turns a payment method lookup into the view model's offers state. A found method becomes Loaded,
 * and a null result becomes an error naming the product's display name.
 */
package wash.ui

import dk.q8.mobileapp.R
import ui.wash.Product
import payment.PaymentMethod
import message.ErrorMessage
import uistate.UiState

class PaymentMethodResultHandler(
    private val viewModel: WashViewModel,
    private val details: Product,
) : (PaymentMethod?) -> Unit {
    override fun invoke(result: PaymentMethod?) {
        val state = result?.let {
            UiState.Loaded(it)
        } ?: UiState.Error(
            message = ErrorMessage.ResourceText(
                R.string.wash_details_payment_method_error_no_card,
                details.displayName
            )
        )

        viewModel.offersState.value = state
    }
}
