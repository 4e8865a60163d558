/*
 * Renders a section of three tappable contact rows (private call, business call and email), with a
 * themed divider between consecutive rows. Each row passes its link as an
 * ErrorMessage.ResourceText holding a string resource id to onOpenExternalUrl, so the caller
 * resolves and opens it. Titles, captions and subtitles are resolved with stringResource during
 * composition. Every row is drawn by ServiceButtonComponent.ServiceButton. Only the two call rows
 * supply a caption and a subtitle.
 */
package app.customerservice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.content.OmniSection
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource
import message.ErrorMessage

object CustomerServiceSection {

    /**
     * The modifier is applied only to the outer OmniSection; the inner Column always fills the
     * width the section gives it.
     */
    @Composable
    fun Content(
        onOpenExternalUrl: (ErrorMessage) -> Unit,
        modifier: Modifier = Modifier
    ) {
        OmniSection(
            modifier = modifier,
            enabled = false
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Private call row: the click lambda captures a link resource id, not a resolved
                // string. The same string id reaches the callback on every tap.
                ServiceButtonComponent.ServiceButton(
                    onClick = { onOpenExternalUrl(ErrorMessage.ResourceText(R.string.customer_service_button_call_us_private_link_url)) },
                    iconRes = R.drawable.ic_customer_service_headphone,
                    title = stringResource(R.string.customer_service_button_call_us_private),
                    caption = stringResource(R.string.customer_service_call_us_private_caption),
                    subtitle = stringResource(R.string.customer_service_button_call_us_private_subtitle)

                )
                // Divider color comes from the AppColorsLocal composition local, so it follows the
                // active theme; no divider follows the last row.
                TabRowDefaults.Divider(color = AppColorsLocal.current.dividerColor)

                // Business call row mirrors the private row with business strings and the same
                // headphone icon.
                ServiceButtonComponent.ServiceButton(
                    onClick = { onOpenExternalUrl(ErrorMessage.ResourceText(R.string.customer_service_button_call_us_business_link_url)) },
                    iconRes = R.drawable.ic_customer_service_headphone,
                    title = stringResource(R.string.customer_service_button_call_us_business),
                    caption = stringResource(R.string.customer_service_call_us_business_caption),
                    subtitle = stringResource(R.string.customer_service_button_call_us_business_subtitle)
                )
                TabRowDefaults.Divider(color = AppColorsLocal.current.dividerColor)

                // Email row passes no caption or subtitle, so both default to null and TitleText
                // renders only the title line.
                ServiceButtonComponent.ServiceButton(
                    onClick = { onOpenExternalUrl(ErrorMessage.ResourceText(R.string.customer_service_button_email_link_url)) },
                    iconRes = R.drawable.ic_customer_service_envelope,
                    title = stringResource(R.string.customer_service_button_email)
                )
            }
        }
    }
}
