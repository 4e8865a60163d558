/*
 * Callback that overwrites the held text field value, text and selection together, with each new
 * value.
 */
package phoneauth2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class LayoutSetter(
    private val layoutState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        layoutState.value = it
    }
}
