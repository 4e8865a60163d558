/*
 * Dismiss callback that hides the software keyboard, when one is available, before calling
 * onDismiss.
 */
package app.migration.phoneauth

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DismissAction(
  private val dismissible: SoftwareKeyboardController?,
  private val onDismiss: () -> Unit
) : () -> Unit {
  override fun invoke() {
    dismissible?.hide()
    this.onDismiss()
  }
}
