/*
 * Builds a bottom sheet for entering a phone number. PhoneNumberBottomSheet loads the country list
 * through CountryListUseCase and keeps it in remembered state, which the success callback
 * installed by SheetContentInitializer overwrites. It then hands that list, with the view model's
 * save and close handlers, to PhoneNumberBottomSheetContent. The content keeps three saveable
 * states: the country-list visibility flag, the typed number and the selected country. It passes
 * all three to StationAnimatedContent, which animates between the two values of the flag. A back
 * icon appears only while the flag is true, and tapping it resets the flag.
 */
package app.stations.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.countries.CountryInfo
import app.countries.CountryList
import app.ui.content.CloseButton
import app.ui.content.roundedShape
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import phoneauth.CountryListUseCase
import dk.q8.mobileapp.R
import onboarding.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PhoneNumberBottomSheet(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    countryUseCase: CountryListUseCase = koinInject(),
    viewModel: OnboardingViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // Starts as an empty list so the sheet can render before the use case finishes; the success
    // callback later replaces the whole value.
    val countries: MutableState<CountryList> = remember {
        mutableStateOf(CountryList(emptyList(), emptyList()))
    }
    // Keyed on the use case, so the load runs when this enters composition and restarts only if a
    // different use case instance is passed in.
    LaunchedEffect(countryUseCase) {
        countryUseCase.executeWithConfig(Unit, SheetContentInitializer(countries))
    }
    // Delegated read, so this composable recomposes when the loaded list is written into the
    // state.
    val dialerCountries: CountryList by countries

    PhoneNumberBottomSheetContent(
        dialerCountries = dialerCountries,
        onSave = viewModel::savePhoneNumber,
        onClose = viewModel::closeBottomSheet,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

@Composable
fun PhoneNumberBottomSheetContent(
    dialerCountries: CountryList,
    onSave: (CountryInfo, String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Resource strings are read here because the rememberSaveable init lambda below is not
    // composable and cannot call stringResource itself.
    val isoCode = stringResource(R.string.default_country_iso_code)
    val dialingCode = stringResource(R.string.default_country_dialing_code)
    // Whether the country list is shown
    val visibleState = rememberSaveable(init = BooleanStateFactory)
    // MSISDN
    val textFieldState = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = TextFieldStateFactory,
    )
    // Default country taken from the resources
    val selectedCountry = rememberSaveable {
        // The initial selection carries only the ISO and dialing codes from resources, with no
        // flag.
        mutableStateOf(CountryInfo(
            name = "",
            isoCode = isoCode,
            dialingCode = dialingCode,
            flag = null,
        ))
    }

    Surface(
        modifier = modifier,
        shape = roundedShape,
    ) {
        // Only the bottom inset of contentPadding is applied; its start, top and end values are
        // ignored in favour of the fixed 16dp padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .padding(
                    bottom = contentPadding.calculateBottomPadding()
                ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back icon exists only while the country list is shown; tapping it sets the
                // flag false, which switches the animated content back.
                if (visibleState.value) {
                    Icon(
                        painter = painterResource(id = R.drawable.nav_icon_back),
                        contentDescription = null,
                        tint = AppColorsLocal.current.iconTint,
                        modifier = Modifier.clickable(
                            onClick = remember(visibleState) { HideFlagAction(visibleState) },
                        ),
                    )
                }

                // The weighted spacer pushes the close button to the far end whether or not the
                // back icon is present.
                Spacer(modifier = Modifier.weight(1f))

                CloseButton(onClick = onClose)
            }

            Text(
                text = stringResource(R.string.add_phone_title),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 64.dp),
                style = AppTypographyLocal.current.h3,
            )

            // The Boolean flag is the animation target, so each flip of visibleState runs a
            // transition between the two layouts.
            AnimatedContent(
                targetState = visibleState.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                // StationAnimatedContent returns a lambda that is called with the AnimatedContent
                // scope and the target Boolean; onSave is passed through as onItemSelected.
                StationAnimatedContent(
                    content = dialerCountries,
                    selection = selectedCountry,
                    expanded = visibleState,
                    balance = textFieldState,
                    onItemSelected = onSave,
                )(this, it)
            }
        }
    }
}
