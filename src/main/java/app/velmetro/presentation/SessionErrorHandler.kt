package app.velmetro.presentation

import androidx.activity.toErrorMessage
import app.ui.state.ErrorMessage
import app.ui.state.UiState

class SessionErrorHandler(private val viewModel: VelmetroViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The retry reloads payment methods, and the error is written to cardsState rather than
        // fuelTransactionState.
        val onRetry = FetchPaymentMethodsAction(viewModel)
        val message: ErrorMessage = throwable.toErrorMessage(viewModel.velmetroRepository)
        viewModel.cardsState.value =
            UiState.Error(errorMessage = message, retry = onRetry)
    }
}
