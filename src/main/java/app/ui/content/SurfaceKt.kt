/*
 * Builds shaped, shadowed surfaces that can react to clicks. ClickableSurface layers a shadow, the
 * theme's medium shape, a background and a clickable modifier onto the caller's modifier. It also
 * sets the content color as the text style and places the content in a Box. OmniSection forwards
 * to it and passes no handler when disabled.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.shape.withShape
import app.ui.theme.AppColorsLocal
import app.navigation3.defaultShadow

@Composable
fun ClickableSurface(
    modifier: Modifier = Modifier,
    color: Color = AppColorsLocal.current.surface,
    contentColor: Color = AppColorsLocal.current.onSurface,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // One shape value is shared by the shape modifier and the background so their outlines match.
    val shape = MaterialTheme.shapes.medium
    // A null onClick disables clicking, and the wrapping lambda is recreated only when onClick
    // changes.
    val extendedModifier = modifier.defaultShadow().withShape(shape)
        .background(color = color, shape = shape)
        .clickable(
            enabled = onClick != null,
            onClick = remember(onClick) { { onClick?.invoke() } }
        )
    // Only the color is given here, so text inside keeps its other style settings and just takes
    // contentColor.
    ProvideTextStyle(
        value = TextStyle(color = contentColor)
    ) {
        Box(modifier = extendedModifier) {
            content()
        }
    }
}

/** A [ClickableSurface] section; it takes clicks of its own only when [enabled]. */
@Composable
fun OmniSection(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    ClickableSurface(modifier = modifier, onClick = if (enabled) onClick else null, content = content)
}
