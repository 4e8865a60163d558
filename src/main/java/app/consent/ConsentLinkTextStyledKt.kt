/*
 * Renders a string resource as link text in the theme's small paragraph style and accent colour,
 * passing each clicked URL to onUrlClick; the caller's modifier passes straight through.
 */
package app.consent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.content.StringResourceLinkText
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

@Composable
fun ConsentLinkText(
    stringId: Int,
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val textStyle = AppTypography.current.smallParagraph
    StringResourceLinkText(
        stringId,
        modifier,
        AppColorsLocal.current.accent,
        textStyle,
        onUrlClick,
    )
}
