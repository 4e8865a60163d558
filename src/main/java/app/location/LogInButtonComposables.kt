/*
 * Row-scoped button content that shows the localized default log-in label as a single text.
 */
package app.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

val logInButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.log_in_button_default))
}
