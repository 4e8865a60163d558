/*
 * Holds the continue-button label as a reusable composable lambda for a RowScope button content
 * slot, styled with the theme's button typography.
 */
package phoneauth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import app.ui.theme.AppTypographyLocal

internal object ButtonComposables {

    val continueButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sign_up_verify_button_continue), style = AppTypographyLocal.current.button)
    }

}
