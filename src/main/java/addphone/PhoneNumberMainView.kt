/*
 * Lays out the phone-number screen body: the field at the top, a flexible gap, and a save button
 * raised above the navigation bar. The field takes focus once when the view first appears. The
 * button is enabled only while isValidPhoneNumber accepts the current text for the selected
 * country. Pressing it hands the country and the raw typed text to onSave. Validation puts the
 * dialing code in front of the text, checks the length limits, and then leaves the final decision
 * to Android's PhoneNumberUtils.
 */
package addphone

import android.telephony.PhoneNumberUtils
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.countries.CountryInfo
import app.ui.content.OmniPrimaryButton
import app.ui.theme.LocalTypography
import dk.q8.mobileapp.R
import timber.log.Timber

/**
 * The maximum counts the dialing code and the typed text together, so a 3-character dialing code
 * leaves room for at most 13 typed characters.
 */
private const val MAX_NUMBER_LENGTH = 16
/**
 * The minimum counts only the typed text, without the dialing code.
 */
private const val MIN_NUMBER_LENGTH = 8

@Composable
fun PhoneNumberMainView(
    country: CountryInfo?,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    onSave: (CountryInfo?, String) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes buttonTextRes: Int = R.string.add_phone_button_save,
    enableCodeInput: Boolean = false
) {
    val focusRequester = remember { FocusRequester() }
    // The constant key makes the effect run once when the view enters composition, not on later
    // recompositions.
    LaunchedEffect(key1 = "initialFocus") {
        focusRequester.requestFocus()
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        PhoneNumberField(
            country = country,
            phoneNumber = phoneNumber,
            onPhoneNumberChange = onPhoneNumberChange,
            onChangeCountry = onChangeCountry,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .focusRequester(focusRequester)
        )
        // The weighted spacer takes up the column's remaining height and pushes the button down.
        // It can do so only when the caller gives the column a bounded height.
        Spacer(modifier = Modifier.weight(1f))

        // This is recomputed on every recomposition, so each change to the text or the country
        // updates the button's enabled state.
        val enableSave = phoneNumber.isValidPhoneNumber(country, enableCodeInput)
        OmniPrimaryButton(
            onClick = { if (country != null) onSave(country, phoneNumber.text) },
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            enabled = enableSave
        ) {
            Text(
                text = stringResource(id = buttonTextRes),
                style = LocalTypography.current.mediumParagraphBold
            )
        }
        Spacer(
            modifier = Modifier
                .navigationBarsPadding()
                .height(16.dp)
        )
    }
}

/**
 * Determines whether this phone number is a valid [country] phone number or not.
 *
 * @param country the user's selected country to check the validity of
 * @param enableCodeInput the result returned for a blank number
 */
fun TextFieldValue.isValidPhoneNumber(
    country: CountryInfo?,
    enableCodeInput: Boolean
): Boolean {
    // Without a country there is no dialing code to build the full number from.
    if (country == null) return false

    val rawNumber = country.dialingCode + text
    // The blank check comes before the length checks, so an empty entry returns enableCodeInput
    // instead of failing the minimum length.
    if (text.isBlank()) {
        // Consider a blank number to be valid if enableCodeInput is enabled.
        return enableCodeInput
    }
    // For example, a 3-character dialing code plus 14 typed characters makes 17, which exceeds 16
    // and disables save.
    if (rawNumber.length > MAX_NUMBER_LENGTH) {
        Timber.w("User entered phone number longer than supported (max=%d).", MAX_NUMBER_LENGTH)
        return false
    }
    if (text.length < MIN_NUMBER_LENGTH) {
        Timber.w("User entered phone number shorter than supported (min=%d).", MIN_NUMBER_LENGTH)
        return false
    }
    // Only input that passes both length checks reaches this call, and the call receives the
    // combined dialing code and text.
    return PhoneNumberUtils.isGlobalPhoneNumber(rawNumber)
}
