/*
 * Binds the wash view model's state and handlers to WashOffersContent by position, so their order
 * must match that function's parameters.
 */
package app.product

import androidx.compose.runtime.Composable
import wash.ui.WashDestination
import wash.ui.WashViewModel
import wash.ui.onProductClick
import wash.ui.transferWashProductsFromLegacyApp

@Composable
fun ProductsScreenContent(viewModel: WashViewModel) {
    // If no product state has been set yet, an IdleState is passed instead, so the content always
    // gets a non-null state.
    val uiState = viewModel.selectedProductState.value ?: uistate.UiState.IdleState()
    WashOffersContent(
        uiState,
        { viewModel.onBackClick2(WashDestination.WashOffersDestination, false) },
        viewModel::onProductClick,
        viewModel::onHelpClick,
        viewModel::transferWashProductsFromLegacyApp,
        viewModel::dismissMigrationCard,
        viewModel.showMigrationCard.value
    )
}
