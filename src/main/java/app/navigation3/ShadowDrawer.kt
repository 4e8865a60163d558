/*
 * Produces a shadow by drawing a transparent rounded rectangle over the full draw size with a
 * framework shadow layer attached to its paint. The shadow color is the given color with its alpha
 * replaced. Blur, offsets and corner radius are converted from dp to pixels with the scope's
 * density. Only the shadow layer adds visible pixels, because the fill is transparent.
 */
package app.navigation3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Draws a transparent rounded rectangle whose framework shadow layer forms the visible shadow.
 */
class ShadowDrawer(
    val color: Color,
    val alpha: Float,
    val blurRadius: Dp,
    val offsetX: Dp,
    val offsetY: Dp,
    val borderRadius: Dp,
) : (DrawScope) -> Unit {
    /**
     * The work is done inside the draw scope so that toPx and size use the current density and
     * bounds.
     */
    override fun invoke(drawBehind: DrawScope) = drawBehind.run {
        val transparent = Color.Transparent.toArgb()
        // The given alpha replaces the color's own alpha, so the default 0.03 on black packs to an
        // ARGB alpha of about 8 out of 255.
        val shadow = color.copy(alpha = alpha).toArgb()
        drawIntoCanvas { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparent
            // Example: at density 2, a 64.dp blur gives a 128px radius and a 16.dp offsetY gives a
            // 32px downward shift.
            frameworkPaint.setShadowLayer(
                /** radius = **/ blurRadius.toPx(),
                /** dx = **/ offsetX.toPx(),
                /** dy = **/ offsetY.toPx(),
                /** color = **/ shadow,
            )
            canvas.save()
            canvas.drawRoundRect(
                left = 0f,
                top = 0f,
                right = size.width,
                bottom = size.height,
                radiusX = borderRadius.toPx(),
                radiusY = borderRadius.toPx(),
                paint = paint,
            )
            canvas.restore()
        }
    }
}
