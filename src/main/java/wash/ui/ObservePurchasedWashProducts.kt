package wash.ui

import kotlinx.coroutines.flow.collectLatest
import uistate.UiState

/**
 * A method that observes changes to a [WashViewModel.locationPermissionChecker] and performs the required actions.
 *
 * @param viewModel the [WashViewModel] to use.
 */
internal class ObservePurchasedWashProducts(
    private val viewModel: WashViewModel
) {
    suspend operator fun invoke() {
        // collectLatest cancels handling of an earlier value once a newer one arrives.
        viewModel.locationPermissionChecker.collectLatest {
            // A null value or a missing id restarts product observation instead of patching
            // entries.
            if (it == null || it.id == null) {
                viewModel.observeProductUpdates()
                return@collectLatest
            }

            val selectedId = viewModel.productDetailState.value.valueOrNull()?.id

            // The detail view is refreshed only when it shows this same product.
            if (selectedId == it.id) {
                viewModel.productDetailState.value = UiState.Loaded(it)
                viewModel.openProductDetail(it)
            }

            // The details opened on Home or after a transfer observe too, before any list was fetched.
            val purchased = viewModel.purchasedProductsState.value.valueOrNull() ?: return@collectLatest
            // Replaces by id and keeps the order: [a, b, c] with updated b gives [a, b', c].
            viewModel.purchasedProductsState.value = viewModel.getPurchasedProducts().withValue(
                purchased.map { product ->
                    if (product.id == it.id) it else product
                }
            )
        }
    }
}
