/*
 * Logs a failed refresh and puts both the purchased-products state and the product detail state
 * into error; each retry reruns the same purchased-products refresh.
 */
package wash.ui

import logging.AppLogger
import uistate.UiState

internal class RefreshPurchasedProductsErrorHandler(private val viewModel: WashViewModel) : Function1<Throwable, Unit> {
    public override operator fun invoke(error: Throwable) {
        AppLogger.logger.error(error, "Failed to refresh purchased wash products!")
        viewModel.purchasedProductsState.value = UiState.Error(onRetry = RefreshPurchasedWashProductsRef(viewModel))
        viewModel.productDetailState.value = UiState.Error(onRetry = RefreshWashProductsRef(viewModel))
    }
}
