package app.ixnevia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.compose.TextComposables.Text
import dk.q8.mobileapp.R
import strings.StringResources

object IxneViaComposables {
    /**
     * Kept as one value so the button gets the same lambda instance on every recomposition.
     */
    val nextButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.stringResource(R.string.wash_migrate_button_next))
    }
}
