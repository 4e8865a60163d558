/*
 * Wraps the customer service body in a TitledScreen that shows the customer service title and
 * forwards back clicks, while the external URL callback is passed through to
 * CustomerServiceContent.
 */
package app.customerservice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.content.TitledScreen
import dk.q8.mobileapp.R
import message.ErrorMessage

object CustomerServiceScreen {

    @Composable
    fun RenderScreen(
        onOpenExternalUrl: (ErrorMessage) -> Unit,
        onBackClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val customerServiceTitle = ErrorMessage.ResourceText(R.string.customer_service_title)
        TitledScreen(
            modifier = modifier,
            title = customerServiceTitle,
            onBackClick = onBackClick,
        ) {
            // A new CustomerServiceContent is built on each recomposition, holding only the
            // callback.
            CustomerServiceContent(onOpenExternalUrl = onOpenExternalUrl).Content()
        }
    }
}
