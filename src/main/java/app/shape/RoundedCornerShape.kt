/*
 * Builds a Compose outline with a quarter-circle arc at each corner, sized from a top radius and a
 * bottom radius that are converted to pixels with the given density. createOutline traces the path
 * clockwise from the top-left: it draws a corner arc only when that corner's radius is positive
 * and joins the corners with straight edges. The path is then returned as a generic outline. With
 * both radii at zero, the path is the plain rectangle of the given size.
 */
package app.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Path

/** Shape that represents a rectangle whose top corners share one radius and whose bottom corners share another. */
class RoundedCornerShape(
    topRadius: Dp = 0.dp,
    bottomRadius: Dp = 0.dp
) : Shape {

    /**
     * Each top corner takes topRadius and each bottom corner takes bottomRadius, and all four
     * values are fixed at construction.
     */
    val topStartRadius: Dp = topRadius
    val topEndRadius: Dp = topRadius
    val bottomEndRadius: Dp = bottomRadius
    val bottomStartRadius: Dp = bottomRadius

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline = with(density) {
        val topStart = topStartRadius.toPx()
        val topEnd = topEndRadius.toPx()
        val bottomEnd = bottomEndRadius.toPx()
        val bottomStart = bottomStartRadius.toPx()

        val path = Path()

        path.reset()

        path.apply {
            if (topStart > 0f) {
                // The arc's bounding rect is centred on the corner point itself, so the arc curves
                // into the shape and cuts a concave notch. For r = 8 px it runs from (0, 8) to (8,
                // 0).
                arcTo(
                    rect = Rect(
                        top = -topStart,
                        left = -topStart,
                        right = topStart,
                        bottom = topStart
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }
            lineTo(
                x = size.width - topEnd,
                y = 0f
            )
            if (topEnd > 0f) {
                arcTo(
                    rect = Rect(
                        top = -topEnd,
                        right = size.width + topEnd,
                        left = size.width - topEnd,
                        bottom = topEnd
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }
            lineTo(
                x = size.width,
                y = size.height - bottomStart
            )
            // Both bottom values equal bottomRadius, so it makes no difference which one each
            // bottom corner reads.
            if (bottomStart > 0f) {
                arcTo(
                    rect = Rect(
                        top = size.height - bottomStart,
                        right = size.width + bottomStart,
                        left = size.width - bottomStart,
                        bottom = size.height + bottomStart
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }
            lineTo(
                x = bottomEnd,
                y = size.height
            )
            if (bottomEnd > 0f) {
                arcTo(
                    rect = Rect(
                        bottom = size.height + bottomEnd,
                        left = -bottomEnd,
                        top = size.height - bottomEnd,
                        right = bottomEnd
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
            }
            lineTo(
                x = 0f,
                y = bottomEnd
            )
            // close() completes the left edge back to where the contour started.
            close()
        }

        return@with Outline.Generic(path)
    }

}
