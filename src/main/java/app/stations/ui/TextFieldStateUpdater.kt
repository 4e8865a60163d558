/*
 * Writes each TextFieldValue it receives into the held state, replacing the text, selection and
 * composition together.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldStateUpdater(
    private val textFieldState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        textFieldState.value = textFieldValue
    }
}
