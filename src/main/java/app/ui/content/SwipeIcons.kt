/*
 * Draws two small round badges: an arrow and a check. Each is a 24dp circle filled with a
 * container color, with a tinted drawable centered inside.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import dk.q8.mobileapp.R

/**
 * contentColor defaults to Unspecified, which makes Icon apply no tint and keep the drawable's own
 * colors.
 */
@Composable
fun ArrowIcon(
    modifier: Modifier = Modifier,
    contentColor: Color = Color.Unspecified,
    containerColor: Color = app.ui.theme.AppColorsLocal.current.arrowIconBackground
) {
    // The caller's modifier comes first, followed by the fixed 24dp size and the circular
    // background.
    Box(
        modifier = modifier.size(24.dp).background(containerColor, CircleShape)
    ) {
        // A null contentDescription marks the arrow as decorative, and the drawable keeps its
        // intrinsic size.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_action),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = contentColor
        )
    }
}

/**
 * Unlike the arrow, both colors default to theme values, so the check is tinted unless overridden.
 */
@Composable
        fun CheckIcon(
        modifier: Modifier = Modifier,
    contentColor: Color = app.ui.theme.AppColorsLocal.current.checkIconTint,
    containerColor: Color = app.ui.theme.AppColorsLocal.current.checkIconBackground
) {
    Box(
        modifier = modifier.size(24.dp).background(containerColor, CircleShape)
    ) {
        // The check drawable is shrunk to 12dp, half the badge width.
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(12.dp).align(Alignment.Center),
            tint = contentColor
        )
    }
}
