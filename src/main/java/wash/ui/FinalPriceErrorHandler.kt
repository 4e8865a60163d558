/*
 * Failure callback for loading the final price: sets the checkout purchaseState to an Error whose
 * message is mapped by viewModel.analytics.
 */
package wash.ui

import errors.toErrorMessage
import uistate.UiState

// ==========================================================
// FAILURE — map error and expose retry
// ==========================================================
class FinalPriceErrorHandler(
    private val viewModel: WashCheckoutViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The retry is a FinalPriceRefresher, so retrying runs preparePurchase again from the
        // start.
        viewModel.purchaseState.value = UiState.Error(
            message = throwable.toErrorMessage(
                errorMapper = viewModel.analytics
            ),
            onRetry = FinalPriceRefresher(
                viewModel = viewModel
            )
        )
    }
}
