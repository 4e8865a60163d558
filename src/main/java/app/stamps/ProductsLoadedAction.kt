/*
 * Success callback that replaces the view model's state with Loaded holding the received items,
 * including an empty list.
 */
package app.stamps

import app.vouchers.model.FreeProduct
import uistate.UiState

class ProductsLoadedAction(
    val viewModel: PaywallViewModel
): Function1<List<FreeProduct>, Unit> {

    override fun invoke(items: List<FreeProduct>) {
        viewModel.uiState.value = UiState.Loaded(items)
    }
}
