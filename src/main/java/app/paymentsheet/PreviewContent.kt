/*
 * Holds sample composable slots for previews: a row label reusing the confirm-button string, and a
 * LicensePlateInput filled with fixed text, a fixed error and callbacks that do nothing. Neither
 * slot is read by any other code in this file.
 */
package app.paymentsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

private object PreviewContent {
    val previewButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.wash_setup_license_plate_button_next),
        )
    }

    /**
     * weight(1F) needs the ColumnScope receiver, so this slot can only be placed inside a Column.
     */
    val previewStepperContent: @Composable ColumnScope.() -> Unit = {
        LicensePlateInput(
            value = "ABC 12",
            validator = {},
            error = "Invalid blah blah...",
            onValueChanged = {},
            onClearClicked = {},
            modifier = Modifier.weight(1F),
        )
    }
}
