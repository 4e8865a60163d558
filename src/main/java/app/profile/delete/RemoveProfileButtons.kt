/*
 * Holds the two button labels for the delete sheet as composable lambdas in the RowScope that the
 * button content slots take. Only the confirm label sets its own colour, the theme's primary text
 * colour.
 */
package app.profile.delete

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

internal object RemoveProfileButtons {

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.edit_profile_remove_button_cancel))
    }

    val confirmButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.edit_profile_remove_button_confirm),
            color = AppColorsLocal.current.textPrimary
        )
    }
}
