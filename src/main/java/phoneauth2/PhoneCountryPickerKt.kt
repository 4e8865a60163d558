/*
 * Shows a bottom sheet for picking a phone country code. The outer composable loads the country
 * list into local state, derives a fallback country from the view model's phone number, and hands
 * both to the inner list. Picking a country stores it on the view model and navigates back. The
 * inner list keeps its own saveable selection, seeded from the initial country, and passes it to
 * the shared picker.
 */
package phoneauth2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import phoneauth.CountryListUseCase
import phoneauth.parsePhoneNumber
import app.countries.CountryInfo
import app.countries.CountryList
import app.login.PhoneAuthViewModel
import app.ui.content.addSpacer
import app.ui.content.BottomSheetShape
import app.ui.theme.AppTypography
import addphone.CountryPicker
import dk.q8.mobileapp.R
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PhoneCountryCodeBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry)),
    countryLoader: CountryListUseCase = koinInject(),
) {
    // These resource defaults go to parsePhoneNumber as the fallback country's ISO code and
    // dialing code.
    val defaultCountCode = stringResource(R.string.default_country_iso_code)
    val defaultDialingCode = stringResource(R.string.default_country_dialing_code)
    // Starts with empty lists so the sheet can draw before loading finishes; the loader's success
    // callback fills it in later.
    val dialerCountriesState: MutableState<CountryList> = remember { mutableStateOf<CountryList>(CountryList(emptyList(), emptyList())) }
    
    val countryIso = viewModel.getPhoneNumber()
    // Pair whose first value is the fallback country
    val country = remember(countryIso, dialerCountriesState.value) {
        parsePhoneNumber(
            viewModel.getPhoneNumber(),
            dialerCountriesState.value,
            defaultCountCode,
            defaultDialingCode
        )
    }
    
    // Keyed on the loader, so the load runs once for each loader instance rather than on every
    // recomposition.
    LaunchedEffect(key1 = countryLoader) {
        countryLoader.executeWithConfig(Unit, CountryListBuilder(dialerCountriesState))
    }
    // A country already chosen on the view model takes precedence over the parsed fallback.
    CountryPickerList(
        viewModel.getCountry() ?: country.first,
        dialerCountriesState.value,
        {
            viewModel.selectedCountry.value = it
            viewModel.navigateBack()
        },
        modifier
    )
}

@Composable
fun CountryPickerList(
    initialCountry: CountryInfo,
    dialerCountries: CountryList,
    onCountrySelected: (CountryInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on initialCountry, so a new initial country resets the selection; otherwise the choice
    // survives recreation through saved state.
    val selectedState = rememberSaveable(initialCountry) { mutableStateOf(initialCountry) }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = BottomSheetShape,
    ) {
        Column(
            Modifier.fillMaxWidth().padding(start = 32.dp, top = 80.dp, end = 32.dp),
        ) {
            Text(
                text = stringResource(R.string.add_phone_countries_title),
                modifier = Modifier
                    .padding(16.dp,0.dp, 16.dp, 32.dp),
                style = AppTypography.typography.h1
            )

            val selected = selectedState.value

            CountryPicker(
                selected,
                dialerCountries.preferredCountries,
                dialerCountries.allCountries,
                remember(selectedState, onCountrySelected) {
                    // Remembered so the picker gets the same callback instance across
                    // recompositions until the state or handler changes.
                    CountrySelectedCallback(selectedState, onCountrySelected)
                },
                Modifier.fillMaxWidth(),
                false
            )
            addSpacer()
        }
    }
}
