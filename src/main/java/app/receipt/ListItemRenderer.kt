/*
 * Draws one purchase row chosen by index, telling PurchaseItem whether the row is first or last
 * and adding a themed 1.dp divider below every row except the final one.
 */
package app.receipt

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import purchases.PurchaseProduct

class ListItemRenderer(
    val items: List<PurchaseProduct>,
    val sections: List<Any>,
    val onClick: (PurchaseProduct) -> Unit,
) {

    @Composable
    fun Item(index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]

        val isFirst = index == 0
        // Last is measured against sections, not items: with three sections, only index 2 counts
        // as last.
        val isLast = index == sections.lastIndex

        PurchaseItem(
            item,
            onClick,
            isFirst,
            isLast,
            Modifier.fillMaxWidth(),
        )

        // Divider between items, none after the last one
        if (index < sections.lastIndex) {
            Divider(
                color = AppColorsLocal.current.divider,
                thickness = 1.dp,
            )
        }
    }
}
