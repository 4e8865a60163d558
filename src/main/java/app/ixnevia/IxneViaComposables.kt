/*
 * Holds the localized Next label as a RowScope slot lambda that the migrate screen passes to its
 * primary button.
 */
package app.ixnevia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.compose.Text
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource

object IxneViaComposables {
    val nextButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.wash_migrate_button_next))
    }
}
