package wash.ui

import androidx.activity.toErrorMessage
import uistate.UiState

// ==========================================================
// FAILURE — map error and expose retry
// ==========================================================
class FinalPriceErrorHandler(
    private val viewModel: WashCheckoutViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Errors replace the price state; the retry action fetches the final price again through
        // the same view model.
        viewModel.purchaseState.value = UiState.Error(
            errorMessage = throwable.toErrorMessage(
                analyticsService = viewModel.analytics
            ),
            onRetry = FinalPriceRefresher(
                viewModel = viewModel
            )
        )
    }
}
