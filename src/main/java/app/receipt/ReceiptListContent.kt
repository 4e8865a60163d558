/*
 * Composable that shows loaded purchases in a full-size list with 16dp side margins, passing item
 * clicks straight through.
 */
package app.receipt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import purchases.PurchaseProduct

@Composable
fun ReceiptListContent(
    items: List<PurchaseProduct>,
    padding: PaddingValues,
    onItemClick: (PurchaseProduct) -> Unit,
) {
    PurchaseHistoryList(
        paddingValues = PaddingValues(top = 24.dp, bottom = padding.calculateBottomPadding() + 16.dp),
        purchases = items,
        onItemClick = onItemClick,
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
    )
}
