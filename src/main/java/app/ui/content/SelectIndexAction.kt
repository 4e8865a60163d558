/*
 * Keyboard action that moves focus in the stored direction through the given FocusManager,
 * ignoring the action scope.
 */
package app.ui.content

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class SelectIndexAction(
    val selector: FocusManager,
    val index: FocusDirection,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        selector.moveFocus(
            index,
        )
    }
}
