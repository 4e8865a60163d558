/*
 * Holds reusable button content that shows the default log-in label in bold medium paragraph type,
 * inset 16 dp from the row's start edge.
 */
package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

object LogInButtonPreview {

    /**
     * Typed as a RowScope extension so it fits a button's row content slot.
     */
    val logInButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.log_in_button_default),
            style = AppTypography.current.mediumParagraphBold,
            modifier = Modifier.padding(start = 16.dp)
        )
    }

}
