package app.customerservice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import message.ErrorMessage

/**
 * Body of the customer service screen: the call and email section, the website section and the
 * app version at the bottom.
 */
class CustomerServiceContent(
    val onOpenExternalUrl: (ErrorMessage) -> Unit,
) {

    @Composable
    fun Content() {
        // The same 16dp is reused as the top padding of the "visit us online" header, so the gap
        // above it is larger than between the other items.
        val spacing = 16f
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(spacing.dp),
        ) {
            addSpacer()

            Text(
                text = stringResource(R.string.customer_service_header_talk_to_us),
                color = AppColorsLocal.current.textPrimary,
                style = AppTypography.localTypography.current.h3,
            )
            CustomerServiceSection.Content(onOpenExternalUrl)

            Text(
                text = stringResource(R.string.customer_service_header_visit_us_online),
                modifier = Modifier.padding(top = spacing.dp),
                color = AppColorsLocal.current.textPrimary,
                style = AppTypography.localTypography.current.h3,
            )
            CustomerServiceSection2.RenderSection(onOpenExternalUrl)

            // Weighted spacer pushing the version text to the bottom
            Spacer(modifier = Modifier.weight(1f, fill = true))

            // The version is a fixed literal passed as the only format argument, so it does not
            // follow the installed build.
            // The 42dp top padding keeps the version text apart from the content above it, even
            // when the spacer gets no height.
            Text(
                text = stringResource(R.string.profile_settings_label_app_version, "6.4.893"),
                modifier = Modifier.padding(top = 42.dp),
                color = AppColorsLocal.current.textSecondary,
                style = AppTypography.localTypography.current.h4,
            )
            addLargeSpacer()
        }
    }
}
