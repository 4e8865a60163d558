/*
 * Holds the Compose row contents for the two buttons of the payment-method delete prompt, each a
 * Text in the medium paragraph style.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

internal object PaymentButtonContents {

    /**
     * The primary button shows the cancel label.
     */
    internal val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.payment_methods_delete_button_cancel),
            style = AppTypography.current.mediumParagraph
        )
    }

    /**
     * The outline button shows the confirm label; both labels resolve their strings during
     * composition, so they follow the current locale.
     */
    internal val outlineButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.payment_methods_delete_button_confirm),
            style = AppTypography.current.mediumParagraph
        )
    }
}
