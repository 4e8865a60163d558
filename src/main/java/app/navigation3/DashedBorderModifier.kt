/*
 * Adds a dashed border to any modifier chain by wrapping a remembered DashedBorderDrawer in
 * drawWithCache.
 */
package app.navigation3

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed border along the outline of [shape].
 */
fun Modifier.dashedBorder(
    shape: Shape,
    width: Dp,
    dashLength: Dp,
    dashGap: Dp,
    brush: SolidColor,
): Modifier = composed {
    // The drawer is keyed on all five arguments, so a new instance, and with it a rebuilt cache,
    // appears only when one of them changes.
    val drawer = remember(shape, width, dashLength, dashGap, brush) {
        DashedBorderDrawer(shape, width, dashLength, dashGap, brush)
    }
    then(Modifier.drawWithCache(drawer))
}
