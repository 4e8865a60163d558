/*
 * Holds one shared composable lambda for the save button label, so NameEntry passes the same
 * instance on every recomposition instead of creating a new one.
 */
package app.onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.LocalTypography
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource

object SaveButtonSingletons {
    /**
     * Runs in the button's RowScope and draws the localized save text.
     */
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        app.ui.compose.Text(
            text = stringResource(R.string.onboarding_name_button_save),
            style = LocalTypography.current.mediumParagraphBold,
        )
    }
}
