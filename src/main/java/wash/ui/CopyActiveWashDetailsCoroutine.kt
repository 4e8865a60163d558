/*
 * Copies the wash selected in the active-washes home feature into the wash view model, sets it as
 * the loaded product detail state and then opens its detail.
 */
package wash.ui

import app.home.wash.ActiveWashesHomeScreenFeature
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import uistate.UiState

internal class CopyActiveWashDetailsCoroutine(
    private val activeWashesFeature: ActiveWashesHomeScreenFeature,
    private val viewModel: WashViewModel,
) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        val selectedProduct = activeWashesFeature.selectedWash.value
        AppLogger.logger.debug("Will copy details from ActiveWashesHomeScreenFeature to WashViewModel: %s", selectedProduct)
        // The selection is read again after logging; when nothing is selected, neither the detail
        // state nor navigation is touched.
        val localProduct = activeWashesFeature.selectedWash.value
        if (localProduct != null) {
            viewModel.productDetailState.value = UiState.Loaded(localProduct)
            viewModel.openProductDetail(localProduct)
        }
    }
}
