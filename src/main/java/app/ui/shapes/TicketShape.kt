package app.ui.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A rectangle with a half-circle notch of the given radius at both ends of its top or bottom edge,
 * so two such halves put together read as one ticket.
 */
class TicketShape(
    private val topCutout: Dp = 0.dp,
    private val bottomCutout: Dp = 0.dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val rect = Path().apply { addRect(Rect(Offset.Zero, size)) }
        val notches = Path()
        with(density) {
            val top = topCutout.toPx()
            val bottom = bottomCutout.toPx()
            if (top > 0f) {
                notches.addOval(Rect(Offset(0f, 0f), top))
                notches.addOval(Rect(Offset(size.width, 0f), top))
            }
            if (bottom > 0f) {
                notches.addOval(Rect(Offset(0f, size.height), bottom))
                notches.addOval(Rect(Offset(size.width, size.height), bottom))
            }
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, rect, notches))
    }
}
