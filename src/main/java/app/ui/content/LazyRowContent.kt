/*
 * Fills a LazyRow with itemCount entries. Each entry is drawn by a new LazyRowItemContent that
 * receives the item scope and index, and selectedIndex picks which entry uses selectedColor.
 */
package app.ui.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color

private class LazyRowContent(
    private val itemCount: Int,
    private val selectedIndex: Int,
    private val selectedColor: Color,
    private val unselectedColor: Color,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            itemCount,
            itemContent = { LazyRowItemContent(selectedIndex, itemCount, selectedColor, unselectedColor)(this, it) },
        )
    }
}
