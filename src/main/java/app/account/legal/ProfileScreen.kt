/*
 * The marketing consent page. It reads consentState and errorState from ProfileViewModel, shows
 * one switch that folds six consent flags into one value, and shows the error text under it when
 * the last request failed.
 */
package app.account.legal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import uistate.UiState

/**
 * The marketing consent page: one switch for offers on every channel, on while any channel is.
 */
@Composable
internal fun ProfileScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel = koinViewModel(),
) {
    // Null until the consents have loaded.
    val consents = viewModel.consentState.value?.consents
    Column(modifier = modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.profile_settings_button_marketing_consent),
            style = AppTypographyLocal.current.title,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.sign_up_button_marketing_consent), modifier = Modifier.weight(1f))
            // The switch is on if any one of the six flags is true. Phone alone true with the rest
            // false still shows on.
            val on = consents != null && (consents.phone || consents.email || consents.physical || consents.push || consents.partners || consents.socialMedia)
            // The switch is disabled while consents are null or a request is running (IdleState).
            // That keeps the !! below from being reached with null.
            Switch(
                checked = on,
                enabled = consents != null && viewModel.errorState.value !is UiState.IdleState,
                onCheckedChange = { checked ->
                    viewModel.updateConsents(consents!!.copy(phone = checked, email = checked, physical = checked, push = checked, partners = checked, socialMedia = checked))
                },
            )
        }
        (viewModel.errorState.value as? UiState.Error)?.message?.let {
            // Shown only when errorState is an Error that carries a message.
            Text(text = it.text(), color = AppColorsLocal.current.error, modifier = Modifier.padding(top = 16.dp))
        }
    }
}
