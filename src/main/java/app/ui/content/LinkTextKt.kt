package app.ui.content

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import app.ui.theme.LocalTypography
import app.format.annotatedStringResource

/**
 * A composable function that displays clickable links extracted from a string resource id.
 *
 * @param textRes The string resource id of the text to display.
 * @param modifier The modifier to be applied to the text.
 * @param color The color of the unspecified links text.
 * @param style The style of the unspecified links text.
 * @param onUrlClick A callback function to be invoked when a link is clicked.
 */
@Composable
fun StringResourceLinkText(
    textRes: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTypography.current.mediumParagraph,
    onUrlClick: (String) -> Unit,
) {
    // The style default here is mediumParagraph, not the sectionTitle default of AnnotatedLinkText.
    AnnotatedLinkText(
        text = annotatedStringResource(textRes),
        modifier = modifier,
        color = color,
        style = style,
        onUrlClick = onUrlClick,
    )
}

/**
 * A composable function that displays an AnnotatedString with annotated links.
 *
 * @param text The AnnotatedString containing the text with annotated links.
 * @param modifier The modifier to be applied to the text.
 * @param color The color of the unspecified links text.
 * @param style The style of the unspecified links text.
 * @param onUrlClick A callback function to be invoked when a link is clicked.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun AnnotatedLinkText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTypography.current.sectionTitle,
    onUrlClick: (String) -> Unit,
) {
    // Color.Unspecified means "keep the style's own colour". Any other colour replaces the style's
    // colour for all text.
    val newStyle =
        if (color != Color.Unspecified)
            style.copy(color = color)
        else style

    // The click gives a character offset, and only URL annotations covering that offset are looked
    // up. Taps outside a link do nothing. If links overlap, only the first one found is reported.
    ClickableText(
        text = text,
        modifier = modifier,
        style = newStyle,
        onClick = {
            text.getUrlAnnotations(it, it)
                .firstOrNull()
                ?.let { annotation ->
                    onUrlClick(annotation.item.url)
                }
        }
    )
}
