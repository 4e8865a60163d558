package app.receipt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.history2.PurchaseProduct
import app.receipt.PurchaseHistoryScaffold

@Composable
fun ReceiptListScreen(
    items: UiState<List<PurchaseProduct>>,
    onRetry: () -> Unit,
    onItemClick: (PurchaseProduct) -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues,
) {
    // The whole UiState and onRetry are passed on unchanged, so this function branches on no state
    // itself.
    PurchaseHistoryScaffold(
        padding = padding,
        modifier = modifier,
        items = items,
        onRetry = onRetry,
        onItemClick = onItemClick,
    )
}
