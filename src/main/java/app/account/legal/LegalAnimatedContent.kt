package app.account.legal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import addphone.CountryPicker
import addphone.PhoneNumberMainView
import app.countries.CountryInfo
import app.countries.CountryList

/**
 * The phone sheet's two faces: the country list while showCountries (the animation's target) is
 * true, else the number field with its save button. Picking a country goes back to the field.
 */
@Composable
internal fun LegalAnimatedContent(
    showCountries: Boolean,
    group: CountryList,
    selectedLink: MutableState<CountryInfo>,
    isLoading: MutableState<Boolean>,
    phoneState: MutableState<TextFieldValue>,
    onLinkClick: (CountryInfo, String) -> Unit,
) {
    if (showCountries) {
        CountryPicker(
            selectedLink.value,
            group.preferredCountries,
            group.allCountries,
            { country: CountryInfo ->
                selectedLink.value = country
                isLoading.value = false
            },
            Modifier.fillMaxWidth(),
            true,
        )
    } else {
        PhoneNumberMainView(
            country = selectedLink.value,
            phoneNumber = phoneState.value,
            onPhoneNumberChange = { phoneState.value = it },
            onChangeCountry = { isLoading.value = true },
            onSave = { country, number -> if (country != null) onLinkClick(country, number) },
        )
    }
}
