package app.paymentmethods

import payment.PaymentMethod
import uistate.UiState

// Publishes the loaded methods followed by the placeholder entry for an unknown method.
internal class PaymentMethodsSetter(private val viewModel: PaymentMethodsViewModel) :
    (List<PaymentMethod>) -> Unit by {
        /**
         * Unknown is always last, so even an empty input publishes one entry.
         */
        cards ->
    viewModel.cardsState.value = UiState.Loaded(cards + PaymentMethod.AddCard)
}
