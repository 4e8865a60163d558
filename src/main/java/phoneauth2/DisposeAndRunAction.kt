/*
 * Hides the software keyboard, when a controller is present, and then runs the wrapped action.
 */
package phoneauth2

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DisposeAndRunAction(
    private val handle: SoftwareKeyboardController?,
    private val action: () -> Unit,
) : () -> Unit  {
    override fun invoke()  {
        handle?.hide()
        action.invoke()
    }
}
