/*
 * Draws a dashed divider on a Canvas. The direction comes from the canvas shape. A wider area gets
 * a horizontal line along its top edge, and anything else gets a vertical line along its left
 * edge.
 */
package app.ui.content

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

@Composable
fun drawDashedLine(
    modifier: Modifier = Modifier,
    color: Color = AppColorsLocal.current.divider,
) {
    // 4dp is converted to pixels at the current density and used for both the dash and the gap, so
    // at density 2 that is 8px on and 8px off.
    val dash = with(LocalDensity.current) { 4.dp.toPx() }
    val pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(floatArrayOf(dash, dash), 0f)
    Canvas(modifier = modifier, onDraw = {
        // Horizontal when wider than tall, vertical otherwise
        if (size.width > size.height) {
            drawLine(color, Offset(0f, 0f), Offset(size.width, 0f), pathEffect = pathEffect)
        } else {
            // A square canvas also takes this branch and gets a vertical line.
            drawLine(color, Offset(0f, 0f), Offset(0f, size.height), pathEffect = pathEffect)
        }
    })
}
