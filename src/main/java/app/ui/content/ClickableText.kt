/*
 * Builds one line of text from a plain lead-in, a separator and an underlined link part, then
 * hands it to the foundation ClickableText. The link part carries a "clickable" string annotation,
 * and the tap handler checks the tapped character offset against it unless every tap should count.
 */
package app.ui.content

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

/**
 * With enabled false every tap is ignored; clickableStyle and clickableColor default to the
 * lead-in's style and colour, so only the underline sets the link apart.
 */
@Composable
fun ClickableText(
    initial: String,
    clickable: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    clickAnywhere: Boolean = false,
    initialStyle: TextStyle = AppTypography.current.mediumParagraph,
    initialColor: Color = AppColorsLocal.current.text,
    clickableStyle: TextStyle = initialStyle,
    clickableColor: Color = initialColor,
    separator: String = " ",


    ) {
    val annotatedString = buildAnnotatedString {
        // Only colour, size, weight, style and family are copied from the TextStyle, so its other
        // attributes do not reach the span.
        withStyle(
            SpanStyle(
                color = initialColor,
                fontSize = initialStyle.fontSize,
                fontWeight = initialStyle.fontWeight,
                fontStyle = initialStyle.fontStyle,
                fontFamily = initialStyle.fontFamily,
            )
        ) {
            append(initial)
        }

        append(separator)

        // The annotation opened here covers just the link text, up to pop; the separator before it
        // stays outside.
        pushStringAnnotation(tag = "clickable", annotation = "")
        withStyle(
            SpanStyle(
                color = clickableColor,
                fontSize = clickableStyle.fontSize,
                fontWeight = clickableStyle.fontWeight,
                fontStyle = clickableStyle.fontStyle,
                fontFamily = clickableStyle.fontFamily,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(clickable)
        }
        pop()
    }
    // Example: "No account?" with " " and "Sign up" puts the link at offsets 12 to 18, so a tap on
    // the space at 11 calls nothing unless clickAnywhere is true.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            if (enabled)
                if (clickAnywhere) onClick()
                else
                    if (annotatedString.getStringAnnotations("clickable", offset, offset)
                            .firstOrNull() != null
                    ) onClick()
        }
    )
}
