/*
 * Holds a reusable composable lambda for button content inside a RowScope that shows the localized
 * close label.
 */
package app.talvebex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

object TalveBexButtonHolder {

    val CLOSE_BUTTON_CONTENT: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.fuel_summary_button_close))
    }
}
