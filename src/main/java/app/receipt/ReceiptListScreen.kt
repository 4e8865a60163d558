package app.receipt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import purchases.PurchaseProduct
import uistate.UiState

@Composable
fun ReceiptListScreen(
    items: UiState<List<PurchaseProduct>>,
    onBackClick: () -> Unit,
    onItemClick: (PurchaseProduct) -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues,
) {
    // The whole UiState and onBackClick are passed on unchanged, so this function branches on no state
    // itself.
    PurchaseHistoryScaffold(
        paddingValues = padding,
        modifier = modifier,
        purchases = items,
        onBackClick = onBackClick,
        onItemClick = onItemClick,
    )
}
