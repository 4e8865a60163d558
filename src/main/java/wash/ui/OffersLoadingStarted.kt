/*
 * Start callback for fetching wash offers: clears selectedProductState to an idle UiState before
 * any result arrives, then logs that the fetch has begun.
 */
package wash.ui

import logging.AppLogger
import uistate.UiState

// ==========================================================
// START — loading offers
// ==========================================================
class OffersLoadingStarted(
    private val viewModel: WashViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.selectedProductState.value = UiState.IdleState()
        AppLogger.debug("Fetching wash product offers...")
    }
}
