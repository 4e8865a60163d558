/*
 * Start callback for order preparation; it marks the purchase price as loading.
 */
package wash.ui

import uistate.UiState

class PreparePurchaseStartHandler(private val viewModel: WashCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.purchaseState.value = UiState.Loading()
    }
}
