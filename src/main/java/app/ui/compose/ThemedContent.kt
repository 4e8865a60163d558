/*
 * Composable wrapper that runs the given content with the current AppTypography body style as its
 * default text style.
 */
package app.ui.compose

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import app.ui.theme.AppTypography

class ThemedContent(
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProvideTextStyle(AppTypography.current.body, content)
    }
}
