/*
 * Renders the phone-number step of the log-in and sign-up flows and passes the user's input to
 * PhoneAuthViewModel. PhoneLogInSignUpScreen resets and restores view-model state once on entry,
 * loads the country list, parses the stored phone number against it, and builds the callbacks.
 * PhoneAuthContent turns those into saveable local text and country state plus the branded layout.
 * PhoneNumberView owns the input field and the primary button that sends the chosen country and
 * raw number back up to startPhoneAuth.
 */
package phoneauth2

import addphone.PhoneNumberField
import addphone.isValidPhoneNumber
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import dk.q8.mobileapp.R
import logging.AppLogger
import app.countries.CountryInfo
import app.countries.CountryList
import phoneauth.CountryListUseCase
import app.login.PhoneAuthViewModel
import app.login.AccountViewModel
import androidx.activity.ComponentActivity
import app.ui.content.OmniOutlineButton
import uistate.UiState
import message.ErrorMessage
import phoneauth.parsePhoneNumber
import android.app.Activity
import app.ui.content.ClickableText
import app.ui.content.HeaderBar
import app.ui.content.OmniPrimaryButton
import app.ui.content.ChoiceDialog
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun PhoneLogInSignUpScreen(
    phoneAuthFlow: AuthFlow,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    viewModel: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry)),
    useCase: CountryListUseCase = koinInject(),
    bankIdViewModel: AccountViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // Runs once when the screen enters composition, clearing leftover email errors, UI state and
    // the verification code. The saved country is selected before loadDefaultCountry runs.
    LaunchedEffect(Unit) {
        viewModel.selectCountry(viewModel.savedCountry.value)
        viewModel.emailErrorMessage.value = ""
        viewModel.emailErrorState.value = false

        viewModel.setUiState(UiState.Empty())
        
        // Clear verification code state
        viewModel.verificationCodeState.value = ""
        
        // Reset re-authentication flow state by default
        viewModel.isReAuthFlow = false
        
        viewModel.loadDefaultCountry()

        // Only sign-up restores the saved phone number and country.
        if (phoneAuthFlow == AuthFlow.SignUpFlow) {
            val restoredNumber = viewModel.savedPhoneNumber.value

            viewModel.phoneNumberState.value = restoredNumber

            viewModel.selectCountry(viewModel.savedCountry.value)

            // isReAuthBack is consumed here: it is reset to false and turned into isReAuthFlow =
            // true, so it takes effect on one entry only.
            if (viewModel.isReAuthBack) {
                viewModel.isReAuthBack = false
                viewModel.isReAuthFlow = true
                AppLogger.log("maybeRestoreSignUp() called in re-auth mode.")
            } else {
                // Continue on the email screen when an email was already entered
                val usedEmail = viewModel.emailState.value.isNotBlank()
                // A non-blank email means sign-up had already moved past this step, so navigation
                // jumps ahead to SignUpRoute.PasswordRoute in the view-model scope.
                if (usedEmail) {
                    AppLogger.log("maybeRestoreSignUp(): email is not blank - redirecting to email screen.")
                    viewModel.navigator.launchAsync(viewModel.viewModelScope, SignUpRoute.PasswordRoute)
                }
            }
        }
    }
    // These resource strings are the default ISO code and dialing code handed to parsePhoneNumber.
    val defaultIsoCode = stringResource(R.string.default_country_iso_code)
    val defaultDialingCode = stringResource(R.string.default_country_dialing_code)

    // Starts as an empty CountryList and is filled in by the load below.
    val countryListState = remember { mutableStateOf(CountryList(emptyList(), emptyList())) }
    
    // Keyed on the stored number and the country list, so the parse runs again once the countries
    // arrive.
    val (phoneCountry, phoneNumber) = remember(
        viewModel.getPhoneNumber(),
        countryListState.value
    ) {
        parsePhoneNumber(
            viewModel.getPhoneNumber(),
            countryListState.value,
            defaultIsoCode,
            defaultDialingCode
        )
    }

    // Keyed on useCase, so the country list loads once per use-case instance. On success,
    // DialerCountriesSetter receives countryListState, which lets the result reach the parse
    // above.
    LaunchedEffect(useCase) {
        useCase.executeWithConfig(Unit) {
            onSuccess = DialerCountriesSetter(countryListState)
        }
    }

    // Each flow maps to the opposite one: log-in switches to sign-up and sign-up switches to
    // log-in. ReAuthFlow and MigrationFlow throw IllegalStateException during composition, so this
    // screen supports only the first two.
    val nextClick = remember(phoneAuthFlow) {
        when (phoneAuthFlow) {
            AuthFlow.LogInFlow -> viewModel::switchToSignUp
            AuthFlow.SignUpFlow -> viewModel::switchToLogIn
            AuthFlow.ReAuthFlow -> error("Should never happen!")
            AuthFlow.MigrationFlow -> error("Should never happen!")
        }
    }
    val context = LocalContext.current
    // The cast to Activity is deferred until startPhoneAuth invokes the lambda.
    val getActivity = remember {
        { context as Activity }
    }

    // A country already chosen in the view model wins over the one parsed from the number. takeIf
    // yields null outside LogInFlow, which hides the Bank ID button.
    PhoneAuthContent(
        phoneAuthFlow = phoneAuthFlow,
        modifier = modifier,
        contentPadding = contentPadding,
        initialPhoneNumber = phoneNumber,
        initialCountry = viewModel.getSelectedCountry() ?: phoneCountry,
        onPickCountryCodeClick = viewModel::openCountryCodePicker,
        phoneAuth = viewModel.uiState.value,
        onBackClick = viewModel::navigateBack,
        onBankIdClick = (bankIdViewModel::logInWithBankId).takeIf { phoneAuthFlow == AuthFlow.LogInFlow },
        onLogInSignUpClick = { countryInfo, phone ->
            viewModel.startPhoneAuth(phoneAuthFlow, countryInfo, phone, getActivity)
        },
        onSwitchFlowCLick = nextClick
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneAuthContent(
    phoneAuthFlow: AuthFlow,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    initialPhoneNumber: String,
    initialCountry: CountryInfo,
    onPickCountryCodeClick: () -> Unit,
    phoneAuth: UiState<Unit>,
    onBackClick: () -> Unit,
    onLogInSignUpClick: (CountryInfo, phone: String) -> Unit,
    onSwitchFlowCLick: () -> Unit,
    onBankIdClick: (() -> Unit)? = null,
) {
    // True only while phoneAuth is a UiState.IdleState. Because it is keyed on phoneAuth, it is
    // recomputed when the state object changes.
    val isLoading = remember(phoneAuth) { phoneAuth is UiState.IdleState }
    val isImeVisible = WindowInsets.isImeVisible
    val keyboardController = LocalSoftwareKeyboardController.current

    // Back navigation is swallowed while loading
    BackHandler(enabled = isLoading) {}

    // Keeps the typed text and its selection across configuration changes. A new
    // initialPhoneNumber replaces it with a fresh value.
    val phoneNumberState = rememberSaveable(initialPhoneNumber, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(initialPhoneNumber))
    }
    // Keyed on initialCountry, so a country picked through the view model overwrites the local
    // one.
    val countryState = rememberSaveable(initialCountry) { mutableStateOf(initialCountry) }

    BackHandler(enabled = isLoading) {}
    // The dialog is driven by phoneAuth, and its dismiss request does nothing.
    ChoiceDialog(phoneAuth, onDismissRequest = {})

    Surface(
        modifier = modifier,
        color = LocalAppColors.current.background,
    ) {
        // The content scrolls and moves above the keyboard. Horizontal padding is a fixed 16dp,
        // while vertical padding comes from contentPadding.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .imePadding()
                .padding(
                    start = 16.dp,
                    top = contentPadding.calculateTopPadding(),
                    end = 16.dp,
                    bottom = contentPadding.calculateBottomPadding()
                ),
        ) {
            // Tops up the header so it sits at least 64dp from the top. With a 24dp top inset the
            // padding is 40dp; with an 80dp inset, maxOf clamps it to 0dp. The header is drawn
            // inlined while the keyboard is showing.
            HeaderBar(
                modifier = Modifier
                    .padding(top = maxOf(0.dp, 64.dp - contentPadding.calculateTopPadding()), bottom = 16.dp)
                    .fillMaxWidth(),
                header = phoneAuthFlow.title.asString(),
                onBackClick = onBackClick,
                inlined = isImeVisible,
            )

            // The artwork exists only for log-in and sign-up; any other flow throws
            // UnsupportedOperationException.
            val imageRes = when (phoneAuthFlow) {
                AuthFlow.LogInFlow -> R.drawable.login_screen_branded
                AuthFlow.SignUpFlow -> R.drawable.signup_screen_branded
                else -> throw UnsupportedOperationException("${phoneAuthFlow.flowName} should not be used here!")
            }
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 32.dp),
                contentScale = ContentScale.FillWidth,
            )

            // Text edits go only to the local saveable state. Changing the country hides the
            // keyboard first so the picker is not covered.
            PhoneNumberView(
                country = countryState.value,
                phoneNumber = phoneNumberState.value,
                onPhoneNumberChange = { phoneNumberState.value = it },
                onChangeCountry = {
                    keyboardController?.hide()
                    onPickCountryCodeClick()
                },
                onSave = onLogInSignUpClick,
                modifier = Modifier.fillMaxWidth(),
                saveButtonText = phoneAuthFlow.nextButton,
                enabled = false,
            )

            // Drawn only when a Bank ID handler was supplied.
            onBankIdClick?.let {
                OmniOutlineButton(onClick = it, modifier = Modifier.padding(top = 16.dp).height(56.dp).fillMaxWidth()) {
                    Text(text = stringResource(R.string.log_in_button_bank_id), style = LocalAppTypography.current.button)
                }
            }

            ClickableText(
                initial = phoneAuthFlow.secondaryTitle.asString(),
                clickable = phoneAuthFlow.secondaryButton.asString(),
                onClick = onSwitchFlowCLick,
                modifier = Modifier.padding(top = 32.dp).align(Alignment.CenterHorizontally),
                initialStyle = LocalAppTypography.current.body,
                initialColor = LocalAppColors.current.textSecondary,
                clickableStyle = LocalAppTypography.current.bodyBold,
                clickableColor = LocalAppColors.current.textLink,
            )

            // Bottom space drops from 120dp to 20dp while the keyboard is visible.
            Spacer(modifier = Modifier.height(if (WindowInsets.isImeVisible) 20.dp else 120.dp))
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneNumberView(
    country: CountryInfo?,
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onChangeCountry: () -> Unit,
    onSave: (CountryInfo, phone: String) -> Unit,
    modifier: Modifier = Modifier,
    saveButtonText: ErrorMessage,
    enabled: Boolean = false,
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Request focus on the phone number field once
    LaunchedEffect("initialFocus") {
        // The constant key means the request runs once each time this view enters composition.
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The requester is attached to the field through its modifier, which lets the focus
        // request above reach it.
        PhoneNumberField(
            country,
            phoneNumber,
            onPhoneNumberChange,
            onChangeCountry,
            Modifier.fillMaxWidth().padding(bottom = 16.dp).focusRequester(focusRequester)
        )
        // Space before the button shrinks from 70dp to 16dp while the keyboard is open.
        Spacer(modifier = Modifier.height(if (WindowInsets.isImeVisible) 16.dp else 70.dp))

        // Whether the button is enabled comes from isValidPhoneNumber with the country and the
        // enabled flag. A click with a null country does nothing.
        OmniPrimaryButton(
            onClick = {
                if (country != null) {
                    // Only the raw text is sent, without its selection.
                    onSave(country, phoneNumber.text)
                }
            },
            modifier = Modifier.height(56.dp).fillMaxWidth(),
            enabled = phoneNumber.isValidPhoneNumber(country, enabled),
        ) {
            Text(
                text = saveButtonText.asString(),
                style = LocalAppTypography.current.button
            )
        }
    }
}
