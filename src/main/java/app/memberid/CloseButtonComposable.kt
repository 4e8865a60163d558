/*
 * Supplies the content slot of a close button as a row-scoped composable that shows the localized
 * close label.
 */
package app.memberid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import dk.q8.mobileapp.R

object CloseButtonComposable {
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.member_id_button_close)
        )
    }
}
