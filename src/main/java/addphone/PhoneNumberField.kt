/*
 * Shows a phone-number text field with a round country chip as its leading icon. The chip shows
 * the selected country's ISO and dialing code, and tapping it calls onChangeCountry. Typing goes
 * straight to onPhoneNumberChange, using the phone keyboard with autocorrect off. The caller owns
 * both the text value and the country and passes the updated values back in, so this composable
 * keeps no state of its own.
 */
package addphone

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.countries.CountryInfo
import app.login.ValueTextField
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import dk.q8.mobileapp.R

@Composable
fun PhoneNumberField(
    country: CountryInfo?,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // An isoCode of X with a dialingCode of Y gives the label "X (Y)". The string resource is the
    // label only when no country is selected yet.
    val countryFormatted = country?.let { "${it.isoCode} (${it.dialingCode})" }
        ?: stringResource(id = R.string.add_phone_countries_title)

    ValueTextField(
        value = phoneNumber,
        onValueChange = onPhoneNumberChange,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Phone),
        placeholder = {},
        leadingIcon = {
            val colors = AppColorsLocal.current
            // Country prefix chip, opens the country selection
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(CircleShape)
                    .background(colors.surface, CircleShape)
                    .clickable(onClick = onChangeCountry)
            ) {
                // The 8dp inner padding keeps the icon and label off the chip's edge. The Box's
                // end padding sits outside the clip, so it separates the chip from the typed text
                // rather than shrinking the chip.
                Row(
                    modifier = Modifier.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The null contentDescription leaves the icon out of accessibility output,
                    // because the label beside it carries the meaning.
                    Icon(
                        painter = painterResource(id = R.drawable.phone_number_prefix_icon),
                        contentDescription = null,
                        tint = colors.textPrimary
                    )
                    // The 12dp start padding is the gap between the prefix icon and the country
                    // label.
                    Text(
                        text = countryFormatted,
                        modifier = Modifier.padding(start = 12.dp),
                        color = colors.textPrimary,
                        style = LocalTypography.current.smallParagraph
                    )
                }
            }
        }
    )
}
