/*
 * Builds biometry setting cards: a headline with a checkbox beside it and a message beneath,
 * inside an AlertBox without a divider. BiometrySettingRow and FleetBiometryAlert both fill
 * BiometryAlert with their own string resources and flags. The row turns any checkbox change into
 * a disable request. The fleet variant passes the new checked value through to its caller.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.AlertBox
import app.ui.content.ToggleControls.animatedCheckbox
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R

@Composable
fun BiometrySettingRow(
    modifier: Modifier,
    onDisableBiometry: () -> Unit,
    enabled: Boolean,
) {

    val buttonLabel =
        stringResource(id = R.string.payment_methods_button_biometrics)
    val mainLabel =
        stringResource(
            id =
            if (enabled) R.string.payment_methods_label_biometrics_enabled_generic
            else R.string.payment_methods_label_biometrics_disabled
        )

    // Remembered per callback, so the same lambda survives recompositions until onDisableBiometry
    // changes; the new checked value is discarded, so any toggle only requests disabling.
    val onToggle = remember(onDisableBiometry) {
        { _: Boolean -> onDisableBiometry() }
    }

    // enabled is passed as both the shown state and the interactivity flag, so a row with biometry
    // off shows an unchecked checkbox that cannot be toggled.
    BiometryAlert(
        modifier, buttonLabel, mainLabel, enabled,
        enabled,
        onToggle
    )
}

@Composable
fun BiometryAlert(
    modifier: Modifier = Modifier,
    header: String,
    message: String,
    enabled: Boolean,
    checked: Boolean,
    onToggleBiometry: (Boolean) -> Unit
) {
    AlertBox(
        modifier = modifier,
        showDivider = false
    ) {
        Column(modifier = Modifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the header all remaining row width, leaving the checkbox at its
                // natural size on the right.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    text = header,
                    color = AppColorsLocal.current.cardLabel,
                    style = AppTypographyLocal.current.headline
                )

                // The checkbox shows `enabled` as its state and is interactive when `checked` is set.
                animatedCheckbox(
                    checked = enabled,
                    onCheckedChange = onToggleBiometry,
                    enabled = checked
                )
            }

            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = message,
                color = AppColorsLocal.current.cardValue,
                style = AppTypographyLocal.current.labelStyle
            )
        }
    }

}

/**
 * Always interactive (checked = true); the checkbox state follows enabled and changes are
 * forwarded unchanged.
 */
@Composable
fun FleetBiometryAlert(
    modifier: Modifier,
    enabled: Boolean,
    onToggleBiometry: (Boolean) -> Unit
) = BiometryAlert(
    modifier,

    header = stringResource(R.string.payment_methods_fleetcard_button_biometrics_generic),
    message = stringResource(
        R.string.payment_methods_fleetcard_label_biometrics
    ),
    enabled = enabled,
    checked = true,
    onToggleBiometry = onToggleBiometry
)
