/*
 * Builds the website part of customer service: a SwipeableButton, passed enabled = false, wraps a
 * full-width column with a single ServiceButton. Tapping it runs a WebsiteLinkAction, which sends
 * the website link resource to the onOpenExternalUrl callback supplied by the caller.
 */
package app.customerservice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.content.SwipeableButton
import dk.q8.mobileapp.R
import message.ErrorMessage

object CustomerServiceSection2 {

    @Composable
    fun RenderSection(
        onOpenExternalUrl: (ErrorMessage) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The caller's modifier is applied only to this outer SwipeableButton, while the inner
        // column starts from a fresh Modifier.
        SwipeableButton(
            modifier = modifier,
            enabled = false,
        ) {
            // Full-width column holding the website button
            Column(modifier = Modifier.fillMaxWidth()) {
                // Click handler is remembered and recreated only when the callback changes
                val onClick = remember(onOpenExternalUrl) { WebsiteLinkAction(onOpenExternalUrl) }
                ServiceButtonComponent.ServiceButton(
                    onClick = onClick,
                    iconRes = R.drawable.ic_customer_service_info,
                    title = stringResource(R.string.customer_service_button_website),
                )
            }
        }
    }
}
