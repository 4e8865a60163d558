package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

/**
 * Applies a shadow in the given color, or the theme's shadow color when none is given
 */
fun DropOmniShadowModifier(
    color: Color?,
    alpha: Float,
    borderRadius: Dp,
): @Composable Modifier.() -> Modifier = {
    dropShadow(
        color = color ?: AppColorsLocal.current.shadow,
        alpha = alpha,
        borderRadius = borderRadius,
        offsetY = 16.dp,
        blurRadius = 64.dp,
    )
}
