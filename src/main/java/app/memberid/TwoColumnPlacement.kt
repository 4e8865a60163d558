/*
 * Places the two measured columns. Each column is stacked from y = 0 with the vertical gap between
 * items and keeps its own y position, so items in the same row line up only when their heights
 * match.
 */
package app.memberid

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

// Places the first column at x = 0 and the second one after the first column plus the horizontal spacing.
class TwoColumnPlacement(
    private val column1: MutableList<Placeable>,
    private val density: MeasureScope,
    private val verticalSpacing: Dp,
    private val column2: MutableList<Placeable>,
    private val startX: Int,
    private val horizontalSpacing: Dp
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Gaps are converted to pixels through the measure scope. A start of 192 px and a 16 px gap
     * put the right column at x = 208.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        var yPos = 0
        var yPos2 = 0
        column1.forEach { placeable ->
            val verticalPx = with(density) { verticalSpacing.roundToPx() }
            with(scope) { placeable.place(0, yPos) }
            yPos += placeable.height + verticalPx
        }
        val horizontalPx = with(density) { horizontalSpacing.roundToPx() }
        val xPos = startX + horizontalPx
        column2.forEach { placeable ->
            val verticalPx2 = with(density) { verticalSpacing.roundToPx() }
            with(scope) { placeable.place(xPos, yPos2) }
            yPos2 += placeable.height + verticalPx2
        }
    }

}
