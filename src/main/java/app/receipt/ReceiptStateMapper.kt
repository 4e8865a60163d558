package app.receipt

import purchases.PurchaseProduct
import uistate.UiState

/**
 * An empty history becomes the empty state; any purchase makes the list Loaded.
 */
object ReceiptStateMapper {
    fun map(purchases: List<PurchaseProduct>): UiState<List<PurchaseProduct>> =
        if (purchases.isEmpty()) UiState.Empty() else UiState.Loaded(purchases)
}
