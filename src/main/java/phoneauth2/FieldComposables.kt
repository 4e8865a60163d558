/*
 * Groups the email field's label and placeholder and the next button's text as reusable composable
 * lambdas. Each one reads string resources and theme values from composition locals when it is
 * composed.
 */
package phoneauth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal

internal object FieldComposables {

    val emailLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sign_up_field_email),
            color = AppColorsLocal.current.fieldLabel,
            style = AppTypographyLocal.current.label,
        )
    }

    /**
     * Sets no color, unlike the label, so its color comes from the text style or the surrounding
     * content color.
     */
    val emailPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.edit_email_field_placeholder),
            style = AppTypographyLocal.current.placeholder,
        )
    }

    /**
     * The RowScope receiver lets this fill a button's content slot.
     */
    val nextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sign_up_button_next),
            style = AppTypographyLocal.current.button,
        )
    }

}
