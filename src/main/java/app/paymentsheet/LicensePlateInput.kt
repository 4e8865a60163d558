/*
 * Renders the license-plate step of the wash setup as a stateless composable. The caller owns the
 * plate text and its error message, receives each edit through onLicensePlateChange, and clears
 * the error through clearLicenseNumberError, while onNextClick hands control back so the caller
 * can move the flow on. A single scrolling column holds a subtitle, the plate field and a
 * full-width next button, and the caller can pass its own scrollState to keep the scroll position.
 */
package app.paymentsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.ui.content.TextButton
import app.ui.content.ValidatedTextField
import app.ui.content.rememberPlateValidator as validator
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import formatting.formatPlateNumber

/**
 * Wash setup step for entering the license plate.
 */
@Composable
fun LicensePlateInput(
    licensePlate: String,
    onLicensePlateChange: (String) -> Unit,
    licensePlateError: String,
    clearLicenseNumberError: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    // imePadding comes before verticalScroll, so the scrolling container itself shrinks above the
    // on-screen keyboard and the field and button stay reachable by scrolling.
    Column(
        modifier = modifier.imePadding().verticalScroll(scrollState)
    ) {
        Text(
            text = stringResource(id = R.string.wash_setup_license_plate_subtitle),
            color = AppColorsLocal.current.subtitleText,
            style = AppTypography.localTypography.current.subtitle,
        )
        // VisualTransformation changes only what is drawn, so the formatting from
        // formatPlateNumber never becomes part of the text value. The field gets a limit of 7
        // through maxLength.
        ValidatedTextField(
            text = licensePlate,
            onValueChange = onLicensePlateChange,
            labelRes = R.string.payment_fleetcard_field_license_plate,
            modifier = Modifier
                .padding(top = 56.dp, bottom = 24.dp),
            clearNumberError = clearLicenseNumberError,
            numberError = licensePlateError,
            maxLines = 1,
            maxLength = 7,
            validator = validator(),
            visualTransformation = VisualTransformation(::formatPlateNumber)
        )
        Spacer(modifier = Modifier.weight(1f))
        TextButton(
            onClick = onNextClick,
            modifier = Modifier
                .padding(bottom = 32.dp)
                .height(56.dp)
                .fillMaxWidth()
        ) {
            Text(text = stringResource(id = R.string.next))
        }
    }
}
