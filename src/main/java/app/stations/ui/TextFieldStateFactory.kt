/*
 * Creates a new Compose state holding an empty TextFieldValue; it serves as the phone-number
 * field's rememberSaveable initializer.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

object TextFieldStateFactory : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
}
