/*
 * Submit callback for the email form: it force-clears focus, then forwards the email and the
 * password-field flag to onSubmit.
 */
package phoneauth2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class EmailSubmitAction(
    private val focusManager: FocusManager,
    private val onSubmit: (email: String, showPasswordField: Boolean) -> Unit,
    private val email: String,
    private val showPasswordField: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus(force = true)
        // email is fixed when the action is constructed, while the flag is read at each call.
        onSubmit(email, showPasswordField.value)
    }

}
