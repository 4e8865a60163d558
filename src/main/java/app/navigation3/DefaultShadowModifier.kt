package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

/**
 * Applies a standard shadow
 */
val DefaultShadowModifier: @Composable Modifier.() -> Modifier = {
    dropShadow(
        color = AppColorsLocal.current.shadow,
        borderRadius = 16.dp,
        offsetY = 16.dp,
        blurRadius = 64.dp,
    )
}
