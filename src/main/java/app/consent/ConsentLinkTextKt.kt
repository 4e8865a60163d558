/*
 * Shows the sign-up consent notice: an info icon next to the consent string resource, in a
 * full-width row inside an AlertBox whose divider is turned off. Link taps in the text are passed
 * unchanged to onUrlClick.
 */
package app.consent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.content.AlertBox
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

@Composable
fun SignUpConsentText(
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertBox(
        modifier = modifier,
        showDivider = false,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, accessibility services skip the icon. Its tint is
            // the accent colour from the current theme.
            Icon(
                painter = painterResource(id = R.drawable.ic_alert_info),
                contentDescription = null,
                tint = AppColorsLocal.current.accent,
            )
            // The 1 dp top padding shifts the text slightly down against the vertically centred
            // icon.
            ConsentLinkText(
                stringId = R.string.sign_up_consent,
                onUrlClick = onUrlClick,
                modifier = Modifier.padding(top = 1.dp),
            )
        }
    }
}
