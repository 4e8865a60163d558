/*
 * Draws a blurred, coloured shadow behind the element through the framework Paint's shadow layer.
 * It does this by painting a transparent pill-shaped rectangle of the element's size, so only the
 * shadow shows.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a soft shadow of [color] at [alpha] behind the element; nothing when not [enabled]. */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowRadius: Dp = 16.dp,
    offsetY: Dp = 4.dp,
    enabled: Boolean = true,
): Modifier = if (!enabled) this else drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // The fill is transparent, so the rectangle itself is invisible and only its shadow
            // layer appears.
            this.color = Color.Transparent.toArgb()
            // The blur radius is shadowRadius in pixels and the shadow is shifted down by offsetY
            // with no horizontal shift. The shadow colour takes the requested alpha.
            setShadowLayer(shadowRadius.toPx(), 0f, offsetY.toPx(), color.copy(alpha = alpha).toArgb())
        }
        // Half the shorter side gives fully rounded ends: a 200 by 40 px element gets a corner
        // radius of 20.
        val radius = size.minDimension / 2
        canvas.drawRoundRect(0f, 0f, size.width, size.height, radius, radius, paint)
    }
}
