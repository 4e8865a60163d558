package app.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.compose.i6_2
import resources.StringResources

/**
 * A top-level val, so every button shares one content lambda.
 */
val saveButtonContent: @Composable RowScope.() -> Unit = {
    i6_2.b(
        StringResources.stringRes(dk.q8.mobileapp.R.string.payment_methods_fleetcard_button_save)
    )
}
