/*
 * Publishes the fetched payment methods as Loaded, with PaymentMethod.AddCard appended at the end.
 */
package wash.ui

import payment.PaymentMethod
import uistate.UiState

// ==========================================================
// SUCCESS — payment methods loaded
// ==========================================================
class PaymentMethodsLoaded(
    private val viewModel: PaymentMethodsViewModel
) : (List<PaymentMethod>) -> Unit {

    override fun invoke(methods: List<PaymentMethod>) {
        // An empty fetch still yields one entry: AddCard.
        viewModel.uiState_DoNotUseDirectly.value =
            UiState.Loaded(methods.plus(PaymentMethod.AddCard))
    }
}
