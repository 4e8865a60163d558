package app.login

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.errors.AccountDoesNotExistError
import app.auth.errors.ReauthenticationNeededError
import app.auth.errors.UserAlreadyExistsException
import app.countries.CountryInfo
import app.message.DismissibleMessage
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import app.navigation2.HomeDestination
import app.navigation2.NamedDestination
import app.navigation2.UpDestination
import app.phoneauth.PhoneAuthInit
import app.phoneauth.PhoneSignUp
import app.migration.phoneauth.MigrationSheetRoute
import app.usecase.BaseShowUseCase
import dk.q8.mobileapp.R
import errors.ErrorMapper
import errors.toErrorMessage
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import message.ErrorMessage
import phoneauth.LogInUseCase
import phoneauth.PhoneAuthUseCase
import phoneauth.SignUpUseCase
import phoneauth.VerifyCodeUseCase
import phoneauth.parsePhoneNumber
import phoneauth2.AuthFlow
import phoneauth2.PhoneBottomSheet
import phoneauth2.SignUpRoute
import reauth.NavigationHolder
import app.login2.AuthRoute
import uistate.UiState
import usecase.UnitFlowUseCase
import usecase.UrlSource
import usecase.invokeIn

/**
 * Phone log-in and sign-up: the number with its country, the SMS code, then log-in, or sign-up with
 * email and consents.
 */
class PhoneAuthViewModel(
    val errorMapper: ErrorMapper,
    val resources: Resources,
    val navigator: NavigateUseCaseBase,
    private val messageUseCase: BaseShowUseCase,
    private val urlUseCase: UnitFlowUseCase,
    private val phoneAuthUseCase: PhoneAuthUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    private val logInUseCase: LogInUseCase,
    private val signUpUseCase: SignUpUseCase,
    private val signedInPhoneNumber: StateFlow<String?>,
) : ViewModel() {

    val emailState = mutableStateOf("")

    val emailErrorMessage = mutableStateOf("")

    /**
     * Set to true only for the invalid-format case in signUp. A blank email sets it to false.
     */
    val emailErrorState = mutableStateOf(false)

    val phoneNumberState = mutableStateOf("")

    val savedPhoneNumber = mutableStateOf("")

    val savedCountry = mutableStateOf<CountryInfo?>(null)

    /**
     * The country chosen in the picker, kept as the saved one: the number screen selects it on
     * entry, and its rememberSaveable, keyed on the selected country, takes it.
     */
    val selectedCountry get() = savedCountry

    private val countryState = mutableStateOf<CountryInfo?>(null)

    val uiState = mutableStateOf<UiState<Unit>>(UiState.Empty())

    /** The code screen's error text; blank when there is none. */
    val errorState = mutableStateOf("")

    val verificationCodeState = mutableStateOf("")

    var isReAuthFlow = false

    /**
     * When set, the next navigateBack goes home instead of up, and the flag is cleared.
     */
    var isReAuthBack = false

    var authFlow: AuthFlow = AuthFlow.LogInFlow
        private set

    /** The Firebase user's id once the code is verified; a migration signs up under it. */
    private var firebaseUserId: String? = null

    fun getPhoneNumber(): String = phoneNumberState.value

    fun getCountry(): CountryInfo? = countryState.value

    fun getSelectedCountry(): CountryInfo? = countryState.value

    fun getErrorState(): UiState<Unit> = uiState.value

    /**
     * With dialing code "+46" and number "701234567" this gives "+46701234567". With no country it
     * is just the number.
     */
    fun getFullPhoneNumber(): String = "${getCountry()?.dialingCode.orEmpty()}${getPhoneNumber()}"

    fun selectCountry(country: CountryInfo?) {
        countryState.value = country
    }

    fun setUiState(state: UiState<Unit>) {
        uiState.value = state
    }

    fun setEmail(email: String) {
        emailState.value = email
    }

    fun clearEmailError() {
        emailErrorMessage.value = ""
        emailErrorState.value = false
    }

    fun showMessage(message: ErrorMessage) {
        messageUseCase.invokeIn(viewModelScope, DismissibleMessage(message))
    }

    private fun navigate(destination: Destination) = navigator.invokeIn(viewModelScope, destination)

    fun navigateBack() {
        if (isReAuthBack) {
            AppLogger.i("navigateBack in isReAuthBack mode - will reset flag and navigate home.")

            // The flag is cleared before navigating, so a later back press goes up normally.
            isReAuthBack = false

            navigateHome()

            return
        }

        navigate(UpDestination)
    }

    fun navigateHome() {
        navigate(HomeDestination)
    }

    fun openCountryCodePicker() = navigate(SignUpRoute.WelcomeRoute)

    fun switchToSignUp() = switchTo(AuthRoute.SignUpRoute)

    fun switchToLogIn() = switchTo(AuthRoute.LogInRoute)

    /** Navigates up one level first, then opens the other flow from there. */
    private fun switchTo(route: Destination) {
        viewModelScope.launch {
            navigator(UpDestination)
            navigator(route)
        }
    }

    fun openExternalUrl(url: String) {
        urlUseCase.launchAsync(viewModelScope, UrlSource.GlobalSource(ErrorMessage.PlainErrorMessage(url))) {
            onError = ExternalUrlErrorHandler(url)
        }
    }

    fun loadDefaultCountry() {
        val defaultCountryIsoCode = resources.getString(R.string.default_country_iso_code)

        val defaultCountryDialingCode = resources.getString(R.string.default_country_dialing_code)

        if (getCountry() == null) {
            countryState.value = parsePhoneNumber("", app.countries.CountryList(emptyList(), emptyList()), defaultCountryIsoCode, defaultCountryDialingCode).first
        }
    }

    fun startPhoneAuth(
        flow: AuthFlow,
        countryCode: CountryInfo,
        phoneNumber: String,
        activityProvider: () -> Activity
    ) {
        // Number and country must be stored before the full number is read below, or the previous
        // values would be sent.
        phoneNumberState.value = phoneNumber
        savedPhoneNumber.value = phoneNumber

        selectCountry(countryCode)
        savedCountry.value = countryCode

        authFlow = flow

        // resend is false on the first request; submitPhoneNumber passes true.
        startVerification(getFullPhoneNumber(), activityProvider, resend = false)
    }

    fun startVerification(phone: String, activityProvider: () -> Activity, resend: Boolean) {
        val request = PhoneAuthInit(phone, activityProvider)

        phoneAuthUseCase.launchAsync(viewModelScope, request) {
            onStart = { setUiState(UiState.IdleState()) }
            onSuccess = {
                setUiState(UiState.Empty())
                // A resend only refreshes the code, so navigating again would repeat the step the
                // user is already on.
                if (!resend) navigate(when (authFlow) {
                    AuthFlow.ReAuthFlow -> SignUpRoute.EmailRoute
                    // The migration's code sheet stands in its own graph, so its screens share this view model.
                    AuthFlow.MigrationFlow -> MigrationSheetRoute.VerifyRoute
                    else -> SignUpRoute.VerifyRoute
                })
            }
            onError = { error ->
                AppLogger.e(error, "Failed to send the verification code!")
                val message = error.toErrorMessage(errorMapper)
                setUiState(UiState.Error(message = message, onRetry = { startVerification(phone, activityProvider, resend) }))
                showMessage(message)
            }
        }
    }

    fun submitPhoneNumber(activityProvider: () -> Activity, flow: AuthFlow?) {
        // A null flow keeps the current one.
        authFlow = flow ?: authFlow

        // A re-authentication sends its code to the signed-in user's own number, whole.
        if (flow == AuthFlow.ReAuthFlow) {
            selectCountry(null)
            phoneNumberState.value = signedInPhoneNumber.value.orEmpty()
        }

        startVerification(getFullPhoneNumber(), activityProvider, resend = true)

        // Cleared after the new request starts, so a stale code is not reused.
        verificationCodeState.value = ""
    }

    /** Takes each edit of the code; a complete six-digit code is sent for checking. */
    fun verifyPhoneNumber(code: String) {
        verificationCodeState.value = code
        errorState.value = ""
        if (code.length == 6) verifyCode(code)
    }

    fun verifyCode(verificationCode: String) {
        verifyCodeUseCase.launchAsync(
            viewModelScope,
            VerifyCodeUseCase.VerificationCodeArgs(verificationCode, authFlow.flowName),
        ) {
            onStart = PhoneVerificationStarter(verificationCode, this@PhoneAuthViewModel)
            onSuccess = {
                firebaseUserId = it
                onCodeVerified()
            }
            onError = PhoneVerificationErrorHandler(this@PhoneAuthViewModel)
        }
    }

    /** Log-in fetches the user; sign-up and migration continue with their email forms. */
    private fun onCodeVerified() {
        setUiState(UiState.Empty())
        when (authFlow) {
            AuthFlow.SignUpFlow -> navigate(SignUpRoute.PasswordRoute)
            AuthFlow.ReAuthFlow -> {
                val retry = NavigationHolder.callback
                NavigationHolder.callback = null
                if (retry == null) navigateBack() else viewModelScope.launch {
                    // Back where the re-authentication was asked for, the change that asked for it runs again.
                    navigator(UpDestination)
                    NavigationHolder.destination?.let { navigator(it) }
                    retry()
                }
            }
            AuthFlow.MigrationFlow -> navigate(MigrationSheetRoute.EmailFormRoute)
            else -> logIn()
        }
    }

    fun logIn() {
        logInUseCase.launchAsync(viewModelScope, Unit) {
            onStart = { setUiState(UiState.IdleState()) }
            onSuccess = {
                setUiState(UiState.Empty())
                navigateHome()
            }
            onError = { e ->
                AppLogger.e(e, "Failed to log in via phone!")
                setUiState(UiState.Empty())
                if (e is AccountDoesNotExistError) {
                    // A missing account goes on to the sign-up email form instead of an error.
                    showMessage(ErrorMessage.ResourceText(R.string.sign_up_error_account_does_not_exist))
                    authFlow = AuthFlow.SignUpFlow
                    navigate(SignUpRoute.PasswordRoute)
                } else {
                    val message = e.toErrorMessage(errorMapper)
                    setUiState(UiState.Error(message = message, onRetry = ::logIn))
                    showMessage(message)
                }
            }
        }
    }

    fun signUp(email: String, marketingConsent: Boolean, isHelperScreen: Boolean) {
        // Blank and invalid emails both set a message and stop before registration.
        if (email.isBlank()) {
            emailErrorMessage.value = resources.getString(R.string.sign_up_email_error_empty)

            emailErrorState.value = false

            return
        }

        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailErrorMessage.value = resources.getString(R.string.sign_up_email_error_invalid)

            emailErrorState.value = true

            return
        }

        registerUser(email, marketingConsent, isHelperScreen)
    }

    fun registerUser(email: String, marketingConsent: Boolean, isRetry: Boolean) {
        val request = PhoneSignUp(
            email = email,
            phone = getFullPhoneNumber(),
            consents = PhoneSignUp.Consents(marketingConsent, PhoneSignUp.Consent(termsAndConditions = true, privacyPolicy = true)),
            migrationNeeded = authFlow == AuthFlow.MigrationFlow,
            migrationMobileProfileId = firebaseUserId.takeIf { authFlow == AuthFlow.MigrationFlow },
        )
        signUpUseCase.launchAsync(viewModelScope, request) {
            onStart = { setUiState(UiState.IdleState()) }
            onSuccess = {
                setUiState(UiState.Empty())
                // A new account starts with onboarding.
                navigate(NamedDestination.OnboardingDestination)
            }
            onError = { error ->
                AppLogger.e(error, "Failed to sign up via phone number!")
                setUiState(UiState.Empty())
                if (error is UserAlreadyExistsException) {
                    // An existing user is not treated as a failure: home and a message.
                    navigateHome()
                    showMessage(ErrorMessage.ResourceText(R.string.log_in_error_account_already_exists))
                } else {
                    val message = error.toErrorMessage(errorMapper)
                    setUiState(UiState.Error(message = message, onRetry = { registerUser(email, marketingConsent, isRetry) }))
                    showMessage(message)
                }
                if (error is ReauthenticationNeededError) {
                    isReAuthBack = true
                    AppLogger.w("Re-authentication required - will navigate to %s", SignUpRoute.EmailRoute)
                    navigate(SignUpRoute.EmailRoute)
                }
            }
        }
    }
}
