/*
 * Draws a round close button and a full-width top bar built from it. TopAppBar lays out an
 * optional back icon on the left and an optional CloseButton on the right. Each one is composed
 * only when its click handler is non-null. The bar passes its containerColor as the tint of both
 * icons.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.coloredShadow
import app.ui.shape.withShape
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

/**
 * The default colours are read from AppColorsLocal at the call site. The shadow is drawn only when
 * both shadow and showBackground are true. clickable comes last in the chain, so the whole
 * size(width) circle is the touch area.
 */
@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 48.dp,
    height: Dp = 24.dp,
    shadow: Boolean = true,
    tint: Color = AppColorsLocal.current.onPrimary,
    contentColor: Color = AppColorsLocal.current.primary,
    showBackground: Boolean = true,
) {
    // width sizes the circular button, height sizes the icon inside it. Without the background
    // the circle and its shadow are left out and only the icon shows.
    Box(
        modifier = modifier
            .size(width)
            .background(if (showBackground) contentColor else Color.Transparent, CircleShape)
            .withShape(CircleShape)
            .coloredShadow(color = Color(0xFF33426A), alpha = 0.16f, enabled = shadow && showBackground)
            .clickable(onClick = onClick)
    ) {
        // With the defaults, a 24dp icon sits centred in a 48dp circle, leaving 12dp on each side.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(height).align(Alignment.Center),
            tint = tint
        )
    }
}

@Composable
fun TopAppBar(
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    containerColor: Color = AppColorsLocal.current.onBackground,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The handler itself becomes the icon's click action, so there is no back icon without a
        // handler.
        onBackClick?.let {
            Icon(
                painter = painterResource(R.drawable.nav_icon_back),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = it).align(Alignment.CenterVertically),
                tint = containerColor
            )
        }

        // The weighted spacer takes all leftover width, so the close button stays at the right
        // edge even when there is no back icon.
        Spacer(Modifier.weight(1f))

        onCloseClick?.let {
            // The shadow is turned off here, but contentColor keeps its default, so the filled
            // circle is still drawn behind the tinted icon.
            CloseButton(
                onClick = it,
                modifier = Modifier.align(Alignment.CenterVertically),
                shadow = false,
                tint = containerColor
            )
        }
    }
}
