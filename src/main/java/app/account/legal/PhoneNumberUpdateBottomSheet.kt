/*
 * Shows a bottom sheet for editing the user's phone number with a country picker. The outer
 * composable loads the dialer country list through an injected use case. It splits the stored
 * number into a country and a local part against that list, then passes the result to the editor.
 * A dialog is layered on top while the view model exposes a sheet state. The editor keeps the
 * typed text, the chosen country and a picker-mode flag in saveable state, and animates between
 * the number view and the picker.
 */
package app.account.legal

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.content.ChoiceDialog
import app.ui.content.CloseButton
import app.ui.content.roundedShape
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.countries.CountryInfo
import app.countries.CountryList
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import logging.AppLogger
import phoneauth.CountryListUseCase
import phoneauth.parsePhoneNumber

val flagCountries = listOf(
    CountryInfo(
        name = "Denmark",
        isoCode = "DK",
        dialingCode = "+45",
        flag = R.drawable.flag_dk,
    ),
    CountryInfo(
        name = "Sweden",
        isoCode = "SE",
        dialingCode = "+46",
        flag = R.drawable.flag_se,
    ),
)

val dialerCountries = listOf(
    CountryInfo(
        name = "Denmark",
        isoCode = "DK",
        dialingCode = "+45",
        flag = R.drawable.flag_dk,
    ),
    CountryInfo(
        name = "Sweden",
        isoCode = "SE",
        dialingCode = "+46",
        flag = R.drawable.flag_se,
    ),
    CountryInfo(
        name = "Poland",
        isoCode = "PL",
        dialingCode = "+48",
        flag = null,
    ),
)

@Composable
internal fun PhoneNumberUpdateBottomSheet(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: ContactInfoViewModel = koinViewModel(),
    getUserDataUseCase: CountryListUseCase = koinInject(),
) {
    // Default country values come from resources and are passed to the parser alongside the loaded
    // list.
    val defaultIso = stringResource(id = R.string.default_country_iso_code)
    val defaultDialingCode = stringResource(id = R.string.default_country_dialing_code)
    // The list starts empty and is filled only by the use case below. It uses plain remember, so
    // it is loaded again whenever this sheet re-enters composition.
    val countryCodes = remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    val userPhoneRaw = viewModel.phoneNumber.value
    // The parse is keyed on both the raw number and the list, so the split is redone once
    // countries arrive. The first parse always sees the empty list. As used below, the result's
    // first is the country and its second is the local number.
    val peeledNumberAndCountry = remember(userPhoneRaw, countryCodes.value) {
        parsePhoneNumber(
            userPhoneRaw,
            countries = countryCodes.value,
            defaultIsoCode = defaultIso,
            defaultDialingCode = defaultDialingCode,
        )
    }
    // The effect is keyed on the injected instance, so the load runs once per use case. On error
    // the error is logged and the list stays empty.
    LaunchedEffect(getUserDataUseCase) {
        getUserDataUseCase.executeWithConfig(Unit) {
            onSuccess = { data ->
                countryCodes.value = data
            }
            onError = { AppLogger.e(it, "Failed to load the dialer countries!") }
        }
    }
    // The editor keys its saved state on these initial values. A new parse result, such as after
    // the country list loads, therefore resets the typed text and the selected country.
    PhoneNumberEditor(
        initialPhoneNumber = peeledNumberAndCountry.second,
        initialCountry = peeledNumberAndCountry.first,
        dialerCountries = countryCodes.value,
        onCloseClick = viewModel::closeBottomSheet,
        onSaveChanges = viewModel::saveChanges,
        modifier = modifier,
        contentPadding = contentPadding,
    )
    // The dialog is shown while the view model holds a non-null state. Dismiss requests are
    // ignored here, so closing depends on the state's own actions.
    viewModel.sheetState.value?.let {
        ChoiceDialog(
            state1 = it,
            onDismissRequest = {},
        )
    }
}

@Composable
fun PhoneNumberEditor(
    initialPhoneNumber: String,
    initialCountry: CountryInfo,
    dialerCountries: CountryList,
    onCloseClick: () -> Unit,
    onSaveChanges: (CountryInfo, String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // true while the country selection is open
    val isLoading = rememberSaveable {
        // The picker mode survives configuration changes. It is handed to LegalAnimatedContent,
        // which can switch it, while the back icon below only switches it off.
        mutableStateOf(false)
    }

    // main phone number input field state
    val phoneNumberState = rememberSaveable(
        initialPhoneNumber,
        stateSaver = TextFieldValue.Saver,
    ) {
        mutableStateOf(
            value = TextFieldValue(
                text = initialPhoneNumber
            ),
        )
    }

    // selected country
    val countryInfo = rememberSaveable(initialCountry) {
        mutableStateOf(initialCountry)
    }

    Surface(
        modifier = modifier,
        shape = roundedShape,
    ) {
        // Only the bottom inset of contentPadding is applied; the other sides use a fixed 16 dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = contentPadding.calculateBottomPadding(),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In picker mode a back icon appears. Tapping it returns to the number view
                // without changing the selected country.
                if (isLoading.value) {
                    Spacer(modifier = Modifier.padding(start = 16.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.nav_icon_back),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(onClick = { isLoading.value = false }),
                        tint = AppColorsLocal.current.iconTint,
                    )
                }
                // The weighted spacer pushes the close button to the row's end whether or not the
                // back icon is shown.
                Spacer(modifier = Modifier.weight(1f))
                CloseButton(
                    onClick = onCloseClick,
                )
            }

            Text(
                text = if (isLoading.value) {
                    stringResource(R.string.add_phone_countries_title)
                } else {
                    stringResource(R.string.edit_phone_title)
                },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 64.dp),
                style = AppTypographyLocal.current.h3,
            )
            // The lambda's showCountries is the target value for each content instance. The
            // outgoing view therefore keeps rendering its own mode during the transition instead
            // of reading isLoading live. The save callback reaches the content as onLinkClick.
            AnimatedContent(
                targetState = isLoading.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) { showCountries ->
                LegalAnimatedContent(
                    showCountries = showCountries,
                    group = dialerCountries,
                    selectedLink = countryInfo,
                    isLoading = isLoading,
                    phoneState = phoneNumberState,
                    onLinkClick = onSaveChanges,
                )
            }
        }
    }
}
