/*
 * Holds one shared composable row lambda showing the localized next-button label, so button
 * callers reuse a single instance.
 */
package app.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

object OfferButtonLambdas {
    val primaryButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.wash_offers_details_button_next))
    }
}
