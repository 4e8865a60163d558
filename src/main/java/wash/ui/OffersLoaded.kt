/*
 * Success callback for wash offers: stores them as Loaded in selectedProductState, the holder
 * OffersLoadingStarted sets to idle and OffersFailureHandler sets to Error, then logs them.
 */
package wash.ui

import logging.AppLogger
import ui.wash.AvailableWashProducts
import uistate.UiState

// ==========================================================
// SUCCESS — offers loaded
// ==========================================================
class OffersLoaded(
    private val viewModel: WashViewModel
) : (AvailableWashProducts) -> Unit {

    override fun invoke(offers: AvailableWashProducts) {
        viewModel.selectedProductState.value = UiState.Loaded(offers)
        AppLogger.debug("Fetched wash product offers: %s", offers)
    }
}
