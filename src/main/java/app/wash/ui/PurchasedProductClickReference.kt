/*
 * Handler for tapping a purchased product. It publishes the product as loaded detail state, tells
 * the view model to open it, and then navigates to the details destination.
 */
package app.wash.ui

import androidx.lifecycle.viewModelScope
import uistate.UiState
import ui.wash.Product
import wash.ui.WashDestination
import wash.ui.WashViewModel

class PurchasedProductClickReference(private val viewModel: WashViewModel) : Function1<Product, Unit> {
    override fun invoke(product: Product): Unit {
        // Set before navigating, so the detail state already holds this product when the
        // destination is pushed.
        viewModel.productDetailState.value = UiState.Loaded(product)
        viewModel.openProductDetail(product)
        viewModel.navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.PurchasedProductDetailsDestination)
    }
}
