/*
 * Shows a screen where the user confirms or edits a phone number and submits it to start phone
 * authentication in the migration flow. MigrationViaPhoneScreen connects a view model and a
 * country-list use case to the stateless MigrationViaPhoneContent. It splits the stored number
 * into a country and a local part, using the fetched country list, and turns the submit click into
 * startPhoneAuth with AuthFlow.MigrationFlow. MigrationViaPhoneContent keeps the edited number and
 * the selected country in saveable state and lays out the header, subtitle and PhoneNumberView.
 * PhoneNumberView focuses the number field when it enters composition and calls back only when a
 * country is set.
 */
package app.migration.phoneauth

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import addphone.PhoneNumberField
import addphone.isValidPhoneNumber
import app.countries.CountryInfo
import app.countries.CountryList
import phoneauth.parsePhoneNumber as splitPhoneNumber
import app.login.PhoneAuthViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import uistate.UiState
import phoneauth2.AuthFlow
import app.ui.content.HeaderBar
import app.ui.content.OmniPrimaryButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import phoneauth.CountryListUseCase as GetCountriesUseCase

/**
 * The default view model is scoped to the current ViewModelStoreOwner cast to NavBackStackEntry,
 * so the cast throws if the screen is hosted by any other owner.
 */
@Composable
fun MigrationViaPhoneScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    viewModel: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry)),
    getCountries: GetCountriesUseCase = koinInject(),
) {
    val context = LocalContext.current
    val defaultCountryCode = stringResource(R.string.default_country_iso_code)
    val defaultDialingCode = stringResource(R.string.default_country_dialing_code)

    // The list starts empty, so the first split runs before any countries are loaded. When the use
    // case succeeds, this value changes, the remember key below changes and the split is computed
    // again.
    val preferredCountries = remember {
        mutableStateOf(CountryList(emptyList(), emptyList()))
    }

    // Resolves the country and the local part of the stored phone number.
    val viewData = remember(viewModel.getPhoneNumber(), preferredCountries.value) {
        // The result is used as a pair: first is the country and second is the local number. The
        // resource default ISO and dialing codes are passed in alongside the list.
        splitPhoneNumber(
            viewModel.getPhoneNumber(),
            preferredCountries.value,
            defaultCountryCode,
            defaultDialingCode
        )
    }

    // A remembered lambda is passed instead of an activity, so findActivity runs only when
    // startPhoneAuth invokes it, and the same lambda instance is kept across recompositions.
    val activityProvider = remember { { context.findActivity() } }

    // Keyed on the use case instance, so the fetch runs once for each instance rather than on
    // every recomposition; only the success callback updates the country list.
    LaunchedEffect(getCountries) {
        getCountries {
            onSuccess = { preferredCountries.value = it }
        }
    }

    MigrationViaPhoneContent(
        modifier = modifier,
        paddingValues = paddingValues,
        phoneAuth = viewModel.getErrorState(),
        onBackClick = viewModel::navigateBack,
        initialPhoneNumber = viewData.second,
        initialCountry = viewModel.getCountry() ?: viewData.first,
        onPickCountryCodeClick = viewModel::openCountryCodePicker,
        onMigrateClick = { countryCode, phoneNumber ->
            viewModel.startPhoneAuth(AuthFlow.MigrationFlow, countryCode, phoneNumber, activityProvider)
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MigrationViaPhoneContent(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    initialPhoneNumber: String,
    initialCountry: CountryInfo,
    onPickCountryCodeClick: () -> Unit,
    phoneAuth: UiState<Unit>,
    onBackClick: () -> Unit,
    onMigrateClick: (CountryInfo, String) -> Unit
) {

    val loading = remember(phoneAuth) { phoneAuth is UiState.IdleState }
    val isImeVisible = WindowInsets.isImeVisible
    val keyboardController = LocalSoftwareKeyboardController.current

    // Back presses are ignored while loading.
    BackHandler(enabled = loading) {}

    // Keyed on initialPhoneNumber, so the field resets whenever the parsed number changes, for
    // example after the country list arrives. TextFieldValue.Saver lets the text and selection
    // survive configuration changes.
    var phoneNumber by rememberSaveable(initialPhoneNumber, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(initialPhoneNumber))
    }

    // Also keyed, so a new initialCountry replaces the country held here.
    var country by rememberSaveable(initialCountry) {
        mutableStateOf(initialCountry)
    }

    BackHandler(enabled = loading) {}

    UiStateErrorDialog(phoneAuth, arrayOf(), {})

    Surface(modifier = modifier, color = LocalAppColors.current.background) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .imePadding()
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 16.dp,
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // The top padding makes up the difference between the inset and 64 dp. With a 24 dp
            // inset, 40 dp is added; with an inset of 64 dp or more, maxOf clamps it to 0.
            HeaderBar(
                modifier = Modifier
                    .padding(top = maxOf(0.dp, 64.dp - paddingValues.calculateTopPadding()), bottom = 16.dp)
                    .fillMaxWidth(),
                header = stringResource(id = R.string.migrate_update_title),
                onBackClick = onBackClick,
                inlined = isImeVisible,
            )

            Text(
                text = stringResource(R.string.migrate_update_subtitle),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 48.dp),
                style = LocalAppTypography.current.body
            )

            // onChangeCountry hides the software keyboard before the picker is opened.
            PhoneNumberView(
                countryInfo = country,
                phoneNumber = phoneNumber,
                onPhoneNumberChange = {
                    phoneNumber = it
                },
                onChangeCountry = {
                    keyboardController?.hide()
                    onPickCountryCodeClick()
                },
                onSubmitClick = onMigrateClick,
                modifier = Modifier.fillMaxWidth(),
                buttonTextRes = R.string.migrate_update_button_update,
                enabled = false
            )

            // The bottom spacer shrinks from 120 dp to 20 dp while the keyboard is shown, so the
            // content takes less height above the IME padding.
            Spacer(modifier = Modifier.height(if (WindowInsets.isImeVisible) 20.dp else 120.dp))
        }
    }

}

/**
 * Lays out a phone field over a submit button. The button's enabled state comes from
 * isValidPhoneNumber, which is given the current text, the country and the enabled flag. A click
 * passes the country and the raw field text to onSubmitClick, and does nothing when countryInfo is
 * null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneNumberView(
    countryInfo: CountryInfo?,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    onSubmitClick: (CountryInfo, String) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes buttonTextRes: Int,
    enabled: Boolean = false,
) {
    val focusRequester = remember { FocusRequester() }

    // The constant key means focus is requested once each time this view enters composition, not
    // on recompositions.
    LaunchedEffect(key1 = "initialFocus") {
        focusRequester.requestFocus()
    }

    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        PhoneNumberField(
            country = countryInfo,
            phoneNumber = phoneNumber,
            onPhoneNumberChange = onPhoneNumberChange,
            onChangeCountry = onChangeCountry,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .focusRequester(focusRequester)
        )
        // The gap above the button also shrinks while the keyboard is visible, from 70 dp to 16
        // dp.
        Spacer(modifier = Modifier.height(if (WindowInsets.isImeVisible) 16.dp else 70.dp))
        OmniPrimaryButton(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            enabled = isValidPhoneNumber(
                phoneNumber, countryInfo, enabled
            ),
            onClick = {
                countryInfo?.let {
                    // The text goes out exactly as typed, with no trimming or formatting applied
                    // here.
                    onSubmitClick(it, phoneNumber.text)
                }
            },
            content = {
                Text(
                    text = stringResource(buttonTextRes),
                    style = LocalAppTypography.current.button,
                )
            },
        )
    }
}
