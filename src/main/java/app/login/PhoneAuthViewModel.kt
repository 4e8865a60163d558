package app.login

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import phoneauth2.AuthFlow
import authdata.AuthRepository
import app.countries.CountryInfo
import app.countries.CountryList
import countrydata.CountryRepository
import device.DeviceInfo
import dk.q8.mobileapp.R
import emails.EmailValidator
import errors.ErrorMapper
import events.EventSink
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import launchers.AuthFlowLauncher
import launchers.VerificationLauncher
import logging.Logger
import app.navigation2.HomeDestination
import app.navigation2.UpDestination
import navigator.Navigator
import phoneauth.PhoneAuthUseCase
import phoneauth.RegisterUseCase
import phoneauth.SignUpUseCase
import phoneauth.VerifyCodeUseCase
import requests.FlowOptions
import app.phoneauth.PhoneAuthInit
import uistate.ErrorMessage
import uistate.UiState
import usecase.FeatureFlags
import usecase.UrlRequest
import usecase.UseCase
import validation.EmailValidation

class PhoneAuthViewModel(
    private val errorMapper: ErrorMapper,
    private val resources: Resources,
    private val navigator: Navigator,
    private val authFlowLauncher: AuthFlowLauncher,
    private val verificationLauncher: VerificationLauncher,
    private val authRepository: AuthRepository,
    private val countryRepository: CountryRepository,
    private val phoneAuthUseCase: PhoneAuthUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    private val signUpUseCase: SignUpUseCase,
    private val registerUseCase: RegisterUseCase,
    private val featureFlags: FeatureFlags,
    private val deviceInfo: DeviceInfo,
    private val emailValidator: EmailValidator,
    private val savedPhoneNumber: StateFlow<String>,
    private val savedEmail: StateFlow<String>
) : ViewModel(), androidx.lifecycle.f_2 {

    /**
     * Starts from the saved email's current value. The collector in init keeps it in step with
     * later emissions.
     */
    private val emailState = mutableStateOf(savedEmail.value)

    private val emailErrorState = mutableStateOf("")

    /**
     * Set to true only for the invalid-format case in signUp. A blank email sets it to false.
     */
    private val emailErrorFlag = mutableStateOf(false)

    private val phoneNumberState = mutableStateOf("")

    private val countryState = mutableStateOf<CountryInfo?>(null)

    private val errorStateValue = mutableStateOf<UiState<Unit>?>(null)

    private val verificationCodeState = mutableStateOf("")

    var isReAuthFlow = false

    /**
     * When set, the next navigateBack goes home instead of up, and the flag is cleared.
     */
    var isReAuthBack = false

    private var authFlow: AuthFlow = AuthFlow.LogInFlow

    private var countryDefaults: CountryList =
        CountryList(
            emptyList(),
            emptyList()
        )

    var pendingCountryCode: String? = null

    private var eventSinkValue: EventSink? = null

    init {
        // Blocks the constructing thread until the country list is loaded. This way
        // loadDefaultCountry works on the loaded list rather than the empty placeholder.
        runBlocking {
            countryDefaults = authRepository.execute(Unit)

            loadDefaultCountry()
        }

        // Runs for the life of viewModelScope. Each saved-email emission replaces whatever is in
        // the email field.
        viewModelScope.launch {
            savedEmail.collect { email: String -> setEmail(email) }
        }
    }

    var phoneNumber: String
        get() = phoneNumberState.value
        private set(value) {
            phoneNumberState.value = value
        }

    /**
     * With dialing code "46" and number "701234567" this gives "46701234567". With no country it
     * is just the number.
     */
    val fullPhoneNumber: String
        get() = "${country?.dialingCode.orEmpty()}${phoneNumber}"

    var country: CountryInfo?
        get() = countryState.value
        private set(value) {
            countryState.value = value
        }

    var errorState: UiState<Unit>?
        get() = errorStateValue.value
        set(value) {
            errorStateValue.value = value
        }

    fun setEmail(email: String) {
        emailState.value = email
    }

    /**
     * Only the latest sink is kept; each call replaces the previous one.
     */
    internal fun showMessage(message: ErrorMessage) {
        val eventSink = EventSink(message)

        eventSinkValue = eventSink

        authFlowLauncher(viewModelScope, eventSink)
    }

    fun navigateBack() {
        if (isReAuthBack) {
            Logger.i("navigateBack in isReAuthBack mode - will reset flag and navigate home.")

            // The flag is cleared before navigating, so a later back press goes up normally.
            isReAuthBack = false

            navigateHome()

            return
        }

        navigator(viewModelScope, UpDestination)
    }

    fun navigateHome() {
        navigator(viewModelScope, HomeDestination)
    }

    fun openUrl(url: String) {
        featureFlags(viewModelScope, UrlRequest.External(ErrorMessage.GlobalSource(url)), NavigateToUrlConfigurer(url))
    }

    fun startPhoneAuth(
        flow: AuthFlow,
        countryCode: CountryInfo,
        phoneNumber: String,
        activityProvider: () -> Activity
    ) {
        // Number and country must be stored before fullPhoneNumber is read below, or the previous
        // values would be sent.
        this.phoneNumber = phoneNumber

        country = countryCode

        authFlow = flow

        // resend is false on the first request; submitPhoneNumber passes true.
        startVerification(phone = fullPhoneNumber, activityProvider = activityProvider, resend = false)
    }

    fun startVerification(phone: String, activityProvider: () -> Activity, resend: Boolean) {
        val request = PhoneAuthInit(phone, activityProvider)

        phoneAuthUseCase(
            viewModelScope,
            request,
            StartVerificationConfigurer(this, resend, request, phone, activityProvider)
        )
    }

    fun verifyCode(verificationCode: String) {
        verifyCodeUseCase(
            viewModelScope,
            VerifyCodeUseCase.VerificationCodeArgs(verificationCode, authFlow.flowName),
            VerificationConfigurer(verificationCode, this)
        )
    }

    fun submitPhoneNumber(activityProvider: () -> Activity, flow: AuthFlow?) {
        // A null flow keeps the current one.
        authFlow = flow ?: authFlow

        // A missing country or a blank number is only logged. The request is still sent with
        // whatever fullPhoneNumber holds.
        if (country == null) {
            Logger.w("VerificationCode - dialing code is empty!")
        }

        if (phoneNumber.isBlank()) {
            Logger.w("VerificationCode - phone number is empty!")
        }

        startVerification(fullPhoneNumber, activityProvider, resend = true)

        // Cleared after the new request starts, so a stale code is not reused.
        verificationCodeState.value = ""
    }

    fun loadDefaultCountry() {
        val defaultCountryIsoCode = resources.getString(R.string.default_country_iso_code)

        val defaultCountryDialingCode = resources.getString(R.string.default_country_dialing_code)

        val parse =
            com.google.gson.internal.b_2.h(
                savedPhoneNumber.value,
                countryDefaults,
                defaultCountryIsoCode,
                defaultCountryDialingCode
            )

        // The parse result's first element becomes the country and its second the local number.
        country = parse.first

        phoneNumber = parse.second
    }

    fun signUp(email: String, marketingConsent: Boolean, withVerify: Boolean) {
        // This local shadows the country property and holds only the dialing code, which is empty
        // when no country is selected.
        val country = country?.dialingCode.orEmpty()

        if (country.isBlank()) {
            Logger.w("SignUp - dialing code is empty!")
        }

        if (phoneNumber.isBlank()) {
            Logger.w("SignUp - phone number is empty!")
        }

        // Blank and invalid emails both set a message and stop before registration. The
        // missing-phone checks above only log.
        if (email.isBlank()) {
            emailErrorState.value = resources.getString(R.string.sign_up_email_error_empty)

            emailErrorFlag.value = false

            return
        }

        if (!EmailValidation.isValidEmail(email)) {
            emailErrorState.value = resources.getString(R.string.sign_up_email_error_invalid)

            emailErrorFlag.value = true

            return
        }

        registerUser(phoneNumber, country, email, marketingConsent, withVerify)
    }

    fun registerUser(
        phoneNumber: String,
        country: String,
        email: String,
        marketingConsent: Boolean,
        withVerify: Boolean
    ) {
        val normalizedPhoneNumber =
            com.google.android.gms.common.internal.m1_2.b(
                country,
                phoneNumber
            )

        // A registration token is requested only when withVerify is set; otherwise null is passed.
        val registrationCode = if (withVerify) emailValidator.registrationToken() else null

        val flowOptions =
            FlowOptions(
                email,
                normalizedPhoneNumber,
                FlowOptions.ConsentsHolder(
                    marketingConsent,
                    FlowOptions.ConsentFlags(
                        true,
                        true
                    )
                ),
                withVerify,
                registrationCode
            )

        registerUseCase(viewModelScope, flowOptions) { builder ->
            builder.onSuccess = SignUpSuccessHandler(this)
            builder.onStart = SignUpStartHandler(flowOptions, this)
            // The error handler receives the raw number and dialing code, not the normalized
            // number.
            builder.onError = SignUpErrorHandler(phoneNumber, country, email, this, withVerify, marketingConsent)
        }
    }

    /**
     * Opening an external URL installs only an error handler; there is no start or success
     * handling.
     */
    private class NavigateToUrlConfigurer(private val url: String) : (UseCase.Options.Builder) -> Unit {

        override fun invoke(builder: UseCase.Options.Builder) {
            builder.onError = ExternalUrlErrorHandler(url)
        }
    }

    class VerificationConfigurer(
        private val verificationCode: String,
        private val viewModel: PhoneAuthViewModel
    ) : (UseCase.Options.Builder) -> Unit {

        /**
         * Wires the verification callbacks to this view model for one submitted code.
         */
        override fun invoke(builder: UseCase.Options.Builder) {
            builder.onSuccess = ContinueClickHandler(viewModel)
            builder.onStart = VerificationCodeSuccessHandler(verificationCode, viewModel)
            builder.onError = PhoneSignUpFailureHandler(viewModel)
        }
    }
}
