/*
 * Builds box content that shows the given text in the theme's text color.
 */
package app.ui.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColorsLocal

internal fun AlertTextContent(
    text: String,
): @Composable BoxScope.() -> Unit = {
    Text(
        text = text,
        color = AppColorsLocal.current.text,
    )
}
