/*
 * Turns a payment-method loading failure into an error state on cardsState, whose retry fetches
 * the methods again.
 */
package app.velmetro.presentation

import message.ErrorMessage
import uistate.UiState

class SessionErrorHandler(private val viewModel: VelmetroViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val onRetry = FetchPaymentMethodsAction(viewModel)
        // The trailing lambda always returns null.
        val message: ErrorMessage? = viewModel.errorMapper.toErrorMessage(throwable, null) { _, _ -> null }
        viewModel.cardsState.value =
            UiState.Error(message = message, onRetry = onRetry)
    }
}
