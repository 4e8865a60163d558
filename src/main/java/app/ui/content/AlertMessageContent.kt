package app.ui.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import c0.AlertBoxScope
import app.ui.theme.colors
import app.ui.theme.typography

class AlertMessageContent(
    private val text: String
) {
    /**
     * Declared as an extension on AlertBoxScope, so it can only be invoked inside that scope.
     */
    @Composable
    operator fun AlertBoxScope.invoke() {
        Text(
            text = text,
            color = colors.alertText,
            style = typography.mediumParagraph,
        )
    }
}
