/*
 * Supplies the email field's placeholder as a stored composable lambda that shows a localized
 * string in the theme's placeholder style.
 */
package app.ui.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import app.ui.theme.AppTypographyLocal

/**
 * Points to the same lambda object as the holder, so every caller reuses one instance.
 */
val placeholderLambda: @Composable () -> Unit = EmailPlaceholderContent.instance

object EmailPlaceholderContent {
    val instance: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.edit_email_field_placeholder),
            style = AppTypographyLocal.current.placeholder
        )
    }
}
