/*
 * Supplies the sign-up label as row content for a button; SignUpCard passes it to its primary
 * button.
 */
package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

object SignUpButtonPreview {

    /**
     * Unlike the log-in content, there is no start padding.
     */
    val signUpButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            style = AppTypography.current.mediumParagraphBold,
            text = stringResource(R.string.sign_up_button_default)
        )
    }

}
