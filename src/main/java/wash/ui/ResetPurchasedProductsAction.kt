/*
 * Resets the purchased-products state to idle and logs that a refresh is fetching data.
 */
package wash.ui

import logging.AppLogger
import uistate.UiState

internal class ResetPurchasedProductsAction(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        viewModel.purchasedProductsState.value = UiState.IdleState()
        AppLogger.logger.debug("Refreshing purchased products - fetching data...")
    }
}
