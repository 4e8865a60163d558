/*
 * Draws a back icon and a one-line title in a Box, animating the title between a large
 * start-aligned heading below the icon and a smaller centred title level with it. A single
 * transition keyed on inlined drives the bias, top padding and font size together, so all three
 * move with the same tween whenever inlined changes.
 */
package app.ui.content

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

@Composable
fun HeaderBar(
    header: String,
    inlined: Boolean = false,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val transition = updateTransition(inlined, label = "inlinedHeader")
    // Moves the header from the start edge (-1) to the horizontal center (0) when inlined
    val horizontalBias by transition.animateFloat(transitionSpec = { tween() }) { isInlined ->
        when (isInlined) {
            true -> 0f
            false -> -1f
        }
    }
    val topPadding by transition.animateDp(transitionSpec = { tween() }) { isInlined ->
        when (isInlined) {
            true -> 0.dp
            // The 32dp gap pushes the full-size title below the icon, which sits at the Box's top
            // start; at 0dp the inlined title shares its row.
            false -> 32.dp
        }
    }
    // Font sizes are animated as plain floats taken from the sp values of h1 and h4, then turned
    // back into sp on the Text.
    val fontSize by transition.animateFloat(transitionSpec = { tween() }) { isInlined ->
        when (isInlined) {
            true -> AppTypography.current.h4.fontSize.value
            false -> AppTypography.current.h1.fontSize.value
        }
    }
    Box(
        modifier = modifier
    ) {

        // The icon has no content description, and with enabled false its click is turned off.
        Icon(
            painterResource(R.drawable.nav_icon_back),
            null,
            tint = AppColorsLocal.current.icon,
            modifier = Modifier
                .layoutId("icon")
                .clickable(enabled, onClick = onBackClick)
        )
        Text(
            text = header,
            modifier = Modifier
                .padding(top = topPadding)
                .align(BiasAlignment(horizontalBias, 0f)),
            fontSize = fontSize.sp,
            fontWeight = FontWeight.W500,
            maxLines = 1
        )


    }
}
