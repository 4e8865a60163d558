package wash.ui

import androidx.activity.toErrorMessage
import logging.AppLogger
import uistate.UiState

// ==========================================================
// FAILURE — offers error
// ==========================================================
class OffersFailureHandler(
    private val viewModel: WashViewModel
) : (Throwable) -> Unit {

    /**
     * Logs first, then maps the error for the current purchase flow and offers a retry that
     * fetches the offers again.
     */
    override fun invoke(throwable: Throwable) {
        AppLogger.error(throwable, "Failed to fetch wash product offers.")

        val error = throwable.toErrorMessage(viewModel.purchaseFlow, FetchOffersErrorMapper)
        viewModel.selectedProductState.value = UiState.Error(
            errorMessage = error,
            onRetry = FetchOffersReference(viewModel)
        )
    }
}
