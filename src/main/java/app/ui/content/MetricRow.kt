/*
 * Draws a horizontally scrolling row of 8dp round dots, one per index from 0 to itemCount − 1,
 * with the dot at selectedIndex in selectedColor and the rest in unselectedColor.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MetricRow(
    itemCount: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color
) {
    val rowModifier = Modifier.fillMaxWidth().wrapContentHeight()
    LazyRow(modifier = rowModifier) {
        // An itemCount of 0 gives an empty row. A selectedIndex outside the range highlights no
        // dot. The dots have no spacing between them.
        items(itemCount) { index ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(if (index == selectedIndex) selectedColor else unselectedColor, CircleShape)
            )
        }
    }
}
