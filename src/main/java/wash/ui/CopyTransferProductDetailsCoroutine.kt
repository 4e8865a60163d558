package wash.ui

import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import uistate.UiState

internal class CopyTransferProductDetailsCoroutine(
    private val transferViewModel: TransferWashProductViewModel,
    private val viewModel: WashViewModel,
) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        val selectedProduct = transferViewModel.selectedProductState.value
        AppLogger.logger.debug("Will copy details from TransferWashProductViewModel to WashViewModel: %s", selectedProduct)
        val localProduct = transferViewModel.selectedProductState.value
        // With no selected product, detail state and navigation are left untouched.
        if (localProduct != null) {
            viewModel.productDetailState.value = UiState.Loaded(localProduct)
            viewModel.openProductDetail(localProduct)
        }

        // Runs even when nothing was selected, so the migration card is always dismissed.
        viewModel.dismissMigrationCard()
        // The moved products are among the user's washes now: the list that Back shows is fetched
        // here (the store's refresh was sent before this screen collected it).
        viewModel.refreshPurchasedWashProducts()
    }
}
