package app.receipt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.history2.PurchaseProduct
import app.receipt.PurchaseHistoryList

@Composable
fun ReceiptListContent(
    items: List<PurchaseProduct>,
    padding: PaddingValues,
    onItemClick: (PurchaseProduct) -> Unit,
) {
    // Top padding is fixed at 24dp. Only the bottom follows the caller's padding, plus 16dp: 56dp
    // in gives 72dp.
    PurchaseHistoryList(
        padding = PaddingValues(top = 24.dp, bottom = padding.calculateBottomPadding() + 16.dp),
        items = items,
        onItemClick = onItemClick,
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
    )
}
