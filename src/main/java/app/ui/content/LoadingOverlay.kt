/*
 * Holds a full-size overlay box shown only when visible, and two modifiers that paint theme
 * colours behind content in rounded shapes.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.AppColorsLocal

/**
 * Only the top two corners are rounded, by 40dp each.
 */
val roundedShape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)

@Composable
fun LoadingOverlay(visible: Boolean) {
    if (visible)
        Box(Modifier.fillMaxSize(1f))

}

fun Modifier.withRoundedBackground(): Modifier = composed {
    // composed lets the modifier read the theme colour; the clip after the background also cuts
    // the content to the same shape.
    background(color = AppColorsLocal.current.background, shape = roundedShape).clip(roundedShape)
}

/** The bottom sheets' surface: the sheet colour in the sheet's rounded shape. */
fun Modifier.bottomSheetBackground(): Modifier = composed {
    background(color = AppColorsLocal.current.surface, shape = BottomSheetShape)
}
