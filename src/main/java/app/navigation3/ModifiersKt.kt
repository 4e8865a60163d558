package app.navigation3

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies a standard shadow
 */
fun Modifier.defaultShadow(): Modifier = composed(
    factory = DefaultShadowModifier,
)

/**
 * Draws a rounded shadow behind the element. The horizontal offset is always zero.
 */
fun Modifier.dropShadow(
    color: Color = Color.Black,
    alpha: Float = 0.03f,
    borderRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 7.dp,
    spread: Boolean = true,
): Modifier = if (spread) {
    // The shadow is drawn behind the content with a horizontal offset of zero. When spread is
    // false, the receiver is returned unchanged and no shadow is drawn.
    drawBehind(
        ShadowDrawer(
            color = color,
            alpha = alpha,
            blurRadius = blurRadius,
            offsetX = 0.dp,
            offsetY = offsetY,
            borderRadius = borderRadius,
        )
    )
} else this

/**
 * Draws a shadow behind the element, using the theme's shadow color when [color] is null.
 */
fun Modifier.dropOmniShadow(
    color: Color? = null,
    alpha: Float = 0.03f,
    borderRadius: Dp = Dp.Infinity,
): Modifier = composed(
    factory = DropOmniShadowModifier(
        color = color,
        alpha = alpha,
        borderRadius = borderRadius,
    )
)
