/*
 * Row-scoped button content that shows the localized share label from the no-location screen.
 */
package app.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

val noLocationShareButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.no_location_button_share))
}
