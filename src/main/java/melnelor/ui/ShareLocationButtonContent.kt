/*
 * Holds one composable row lambda that renders the share-location label as text.
 */
package melnelor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

internal object ShareLocationButtonContent {
    /**
     * This lambda is the content of the rationale screen's share-location button.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.no_location_button_share))
    }
}
