/*
 * Keeps the save-email button content as a shared composable lambda that shows only the save
 * label, the same content as EmailSaveButtonHolder.
 */
package app.account.legal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope

object EmailSaveButtonAltHolder {
    val emailSaveButtonAltLambda: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.edit_email_button_save)) }
}
