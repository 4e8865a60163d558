/*
 * Callback that writes each TextFieldValue it receives into the given MutableState, so composables
 * reading that state recompose.
 */
package app.migration.phoneauth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ErrorStateSetter(
  private val errorState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
  override fun invoke(value: TextFieldValue) {
    this.errorState.value = value
  }
}
