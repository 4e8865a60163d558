/*
 * Logs a failed purchased-products fetch and puts the entry point into an error state whose retry
 * reruns the active-washes fetch.
 */
package wash.ui

import logging.AppLogger
import uistate.UiState

internal class FetchPurchasedProductsErrorHandler(private val viewModel: WashViewModel) : Function1<Throwable, Unit> {
    public override operator fun invoke(error: Throwable) {
        AppLogger.logger.error(error, "Failed to fetch purchased wash products!")
        viewModel.entryPointState.value = UiState.Error(onRetry = FetchActiveWashesRef(viewModel))
    }
}
