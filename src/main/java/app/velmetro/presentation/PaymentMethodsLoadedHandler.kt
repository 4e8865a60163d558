/*
 * Publishes loaded payment methods to cardsState, always followed by an AddCard entry.
 */
package app.velmetro.presentation

import payment.PaymentMethod
import uistate.UiState

class PaymentMethodsLoadedHandler(private val viewModel: VelmetroViewModel) :
    (List<PaymentMethod>) -> Unit {
    override fun invoke(methods: List<PaymentMethod>) {
        // An empty list yields just [AddCard].
        viewModel.cardsState.value = UiState.Loaded(methods + PaymentMethod.AddCard)
    }
}
