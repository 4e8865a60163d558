/*
 * Holds the save button's content as a reusable composable lambda for a RowScope, showing the
 * rename save text in the current medium bold paragraph style.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import app.ui.theme.AppTypography

public object SaveButtonHolder {
  public val saveButton: @Composable RowScope.() -> Unit = {
    val omniTypoigraphy = AppTypography.localTypography.current
    Text(
      stringResource(R.string.payment_methods_rename_button_save),
      style = omniTypoigraphy.mediumParagraphBold
    )
  }
}
