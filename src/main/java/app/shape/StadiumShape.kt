/*
 * Builds a Compose outline from one radius, converted to pixels and applied to both the left and
 * right sides. The path runs down the left side, along the bottom, up the right side, and then
 * back along the top through close(). On each side with a positive radius, it sweeps a half circle
 * centred on that side's midpoint into the rectangle. With a zero radius, the outline is the plain
 * rectangle.
 */
package app.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Path

/**
 * Shape that represents a rectangle with rounded ends on the left and right.
 * Often described as capsule or pill-like shape.
 */
class StadiumShape(val radius: Dp) : Shape {

    /**
     * This always equals radius, so both sides get identical arcs.
     */
    val verticalRadius: Dp = radius

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline = with(density) {
        val startRadius = radius.toPx()
        val endRadius = verticalRadius.toPx()

        val path = Path()

        path.reset()

        path.apply {
            if (startRadius > 0f) {
                lineTo(0f, size.height / 2f)
                // The rect is centred on (0, h/2), and the arc sweeps from (0, h/2 − r) through
                // (r, h/2) to (0, h/2 + r). With h = 40 and r = 20, it spans the whole left side.
                arcTo(
                    rect = Rect(
                        top = size.height / 2f - startRadius,
                        right = startRadius,
                        left = -startRadius,
                        bottom = size.height / 2f + startRadius
                    ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 180f,
                    forceMoveTo = false
                )
            }
            lineTo(
                x = 0f,
                y = size.height
            )
            lineTo(
                x = size.width,
                y = size.height
            )
            // This mirrors the left arc, running clockwise from (w, h/2 + r) through (w − r, h/2)
            // to (w, h/2 − r).
            if (endRadius > 0f) {
                arcTo(
                    rect = Rect(
                        right = size.width + endRadius,
                        left = size.width - endRadius,
                        bottom = size.height / 2f + endRadius,
                        top = size.height / 2f - endRadius
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 180f,
                    forceMoveTo = false
                )
            }
            lineTo(
                x = size.width,
                y = 0f
            )
            close()
        }

        return@with Outline.Generic(path)
    }

}
