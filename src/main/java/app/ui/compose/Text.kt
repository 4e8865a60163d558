/*
 * Wraps Material's Text so app text defaults to the theme's primary text colour and medium
 * paragraph style. Every parameter is passed straight through, and a null alignment or decoration
 * leaves Material's own default in effect.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

/** Text in the app's primary text colour and paragraph style unless told otherwise. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColorsLocal.current.textPrimary,
    style: TextStyle = AppTypography.current.mediumParagraph,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
) {
    // Fully qualified so the call reaches Material's Text instead of recursing into this function
    // of the same name.
    androidx.compose.material.Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        textAlign = textAlign,
        textDecoration = textDecoration,
    )
}
