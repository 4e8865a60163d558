package app.wash.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

/**
 * One shared lambda instance, so callers pass the same reference on every recomposition.
 */
object SummaryButtonHolder {
    // Content of the close button (OmniPrimaryButton) in the wash summary
    val closeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.wash_summary_button_close))
    }

}
