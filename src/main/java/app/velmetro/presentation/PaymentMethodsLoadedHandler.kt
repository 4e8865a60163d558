package app.velmetro.presentation

import app.payment.PaymentMethod
import app.ui.state.UiState

class PaymentMethodsLoadedHandler(private val viewModel: VelmetroViewModel) :
    (List<PaymentMethod>) -> Unit {
    override fun invoke(methods: List<PaymentMethod>) {
        // ExtraOption is always appended last, so an empty list still yields one entry.
        viewModel.cardsState.value = UiState.Loaded(methods + PaymentMethod.ExtraOption)
    }
}
