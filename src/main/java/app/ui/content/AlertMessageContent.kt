package app.ui.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

class AlertMessageContent(
    private val text: String
) {
    /**
     * Declared as an extension on BoxScope, so it can only be invoked inside that scope.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Text(
            text = text,
            color = AppColorsLocal.current.alertText,
            style = AppTypography.current.mediumParagraph,
        )
    }
}
