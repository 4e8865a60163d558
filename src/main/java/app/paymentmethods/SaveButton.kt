/*
 * Gives a save button's row its content, which is a single Text showing the fleet-card save label
 * from string resources.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource

val saveButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(dk.q8.mobileapp.R.string.payment_methods_fleetcard_button_save)
    )
}
