/*
 * Draws a tappable circular badge holding a tinted icon. The whole circle, sized by padding, takes
 * clicks, while the icon is drawn at iconPadding inside it. Both the badge content color and the
 * icon tint come from the current theme's badge color.
 */
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

/**
 * Circular badge showing an icon; runs [onClick] when tapped.
 */
object IconBadgeButton {

    /**
     * With the defaults, the clickable circle is 32 dp across and the icon is 24 dp.
     */
    @Composable
    fun iconBadgeButton(
        painter: Painter,
        contentDescription: String?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        padding: Dp = 32.dp,
        iconPadding: Dp = 24.dp,
    ) {
        val shape = CircleShape
        // Clipping before clickable keeps the press ripple inside the circle, and the transparent
        // background leaves only the icon visible.
        Badge(
            modifier = modifier
                .clip(shape)
                .size(padding)
                .clickable(onClick = onClick),
            backgroundColor = Color.Transparent,
            contentColor = AppColorsLocal.current.badge,
        ) {
            // The explicit tint draws the icon in the theme badge color rather than the painter's
            // own colors.
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(iconPadding),
                tint = AppColorsLocal.current.badge,
            )
        }
    }
}
