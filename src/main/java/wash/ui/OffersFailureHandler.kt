/*
 * Failure callback for fetching wash offers: logs the throwable, then puts an Error into
 * selectedProductState whose retry runs FetchOffersReference on the same view model.
 */
package wash.ui

import errors.toErrorMessage
import logging.AppLogger
import uistate.UiState

// ==========================================================
// FAILURE — offers error
// ==========================================================
class OffersFailureHandler(
    private val viewModel: WashViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppLogger.error(throwable, "Failed to fetch wash product offers.")

        // The message is built before the state write, from purchaseFlow as the mapper together
        // with FetchOffersErrorMessage.
        val error = throwable.toErrorMessage(viewModel.purchaseFlow, FetchOffersErrorMessage)
        viewModel.selectedProductState.value = UiState.Error(
            message = error,
            onRetry = FetchOffersReference(viewModel)
        )
    }
}
