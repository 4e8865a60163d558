/*
 * Lays out the shared frame of a setup step as a single column, in this order: a toolbar carrying
 * the back and optional cancel callbacks, the step header text, the caller's content, and a bottom
 * spacer.
 */
package app.paymentsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.content.addLargeSpacer as BottomSpacer
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource as localizedString
import app.ui.theme.LocalTypography
import app.ui.theme.LocalAppTypography

@Composable
fun SetupStepHeader(
    stepHeader: String,
    topSpacing: Float,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCancelClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier) {
        SetupToolbar(
            topSpacing = topSpacing,
            onBackClick = onBackClick,
            onCancelClick = onCancelClick,
            screenTitle = localizedString(R.string.wash_setup_button_cancel),
        )
        // The 40 dp top and 16 dp bottom padding separate the header from the toolbar above and
        // from the caller's content below.
        Text(
            text = stepHeader,
            modifier = Modifier.padding(top = 40.dp, bottom = 16.dp),
            style = LocalAppTypography.current.title,
        )
        // The content runs in the column's scope, so it can use ColumnScope modifiers such as
        // weight.
        content()
        BottomSpacer()
    }
}
