/*
 * Holds the save-email button content as one shared RowScope composable that renders only the save
 * text resource, the same as the alternate holder.
 */
package app.account.legal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope

object EmailSaveButtonHolder {
    val emailSaveButtonLambda: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.edit_email_button_save)) }
}
