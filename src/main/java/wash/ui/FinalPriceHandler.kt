/*
 * Success callback for the final price: replaces the checkout purchaseState with a Loaded state
 * holding the price, the same holder FinalPriceErrorHandler sets to Error.
 */
package wash.ui

import price.Price
import uistate.UiState

// ==========================================================
// SUCCESS — final price loaded
// ==========================================================
class FinalPriceHandler(
    private val viewModel: WashCheckoutViewModel
) : (Price) -> Unit {

    override fun invoke(finalPrice: Price) {
        viewModel.purchaseState.value = UiState.Loaded(finalPrice)
    }
}
