/*
 * Holds TextActionButton's arguments and draws that button with them, unchanged, when invoked
 * during composition.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ContentLambda(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val isEnabled: Boolean
) {
    @Composable
    operator fun invoke() {
        TextActionButton(modifier, text, onClick, isEnabled)
    }
}
