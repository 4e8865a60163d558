/*
 * Drives the onboarding steps. At construction it removes the steps the loaded user no longer
 * needs and starts the step navigator. Each user action launches its use case asynchronously, with
 * a binder that routes failures to reportError (and, for sign-up, success to navigator). The
 * action then calls completeOnboarding at once, without waiting for the result. completeOnboarding
 * finishes and goes home on the last step, otherwise it moves to the next step, and in both cases
 * it saves the current step to storage.
 */
package onboarding

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di10.ScopedCoroutineScope
import app.events.EventSink
import app.usecase.BaseShowUseCase
import app.message.DismissibleMessage
import app.navigation.usecase.NavigateUseCaseBase
import app.account.model.UserDataUpdate
import app.account.usecase.UpdateUserDataUseCase
import app.countries.CountryInfo
import app.membership.MembershipConsentData
import app.navigation2.UpDestination
import app.push.usecase.RegisterPushTokenUseCase
import errors.ErrorMapper
import logging.AppLogger
import message.ErrorMessage.CompositeErrorMessage
import message.ErrorMessage.PlainErrorMessage
import message.ErrorMessage.ResourceText
import app.navigation2.HomeDestination
import onboarding.domain.SignUpUseCase
import onboarding2.DefaultStepNavigator.StepState
import onboarding2.OnboardingSteps
import onboarding2.OnboardingSteps.OnboardingStep
import onboarding2.OnboardingStorage
import onboarding2.StepNavigator
import phoneauth.CurrentUserStorage
import usecase.UnitFlowUseCase
import usecase.UrlSource
import usecase.invokeIn

class OnboardingViewModel(
    steps: OnboardingSteps,
    private val scope: ScopedCoroutineScope,
    private val onboardingSettings: StepNavigator,
    private val onboardingRepository: OnboardingStorage,
    private val userRepository: CurrentUserStorage,
    private val navigationHelper: NavigateUseCaseBase,
    private val nameRepository: RegisterPushTokenUseCase,
    private val phoneNumberRepository: UpdateUserDataUseCase,
    private val signUpUseCase: SignUpUseCase,
    private val errorFormatter: ErrorMapper,
    private val showUseCase: BaseShowUseCase,
    private val analyticsTracker: UnitFlowUseCase,
    val navigator: EventSink,
) : ViewModel() {
    /**
     * The step navigator's state is exposed directly; completeOnboarding casts its value to
     * StepState.
     */
    val state = onboardingSettings.state
    
    init {
        val user = userRepository.load()

        // A member skips the membership step, and a user with a phone number the phone step.
        if (user?.isOkMember() == true) steps.steps.remove(OnboardingStep.BECOME_MEMBER)
        // A null user makes isNullOrBlank true, so the phone step is kept when no user is loaded.
        if (!user?.phone.isNullOrBlank()) steps.steps.remove(OnboardingStep.ADD_PHONE_NUMBER)

        // start runs only after the pruning, so the navigator receives the reduced step list.
        onboardingSettings.start(steps = steps)
    }

    fun reportError(
        @StringRes
        errorMessage: Int,
        logMessage: String,
        throwable: Throwable,
    ) {
        // The shown text is the resource string, then ": ", then the mapped error, whose HTTP part
        // StatusCodeTextFormatter builds.
        val message = CompositeErrorMessage(
            ResourceText(errorMessage),
            errorFormatter.toErrorMessage(throwable, null, StatusCodeTextFormatter),
            separator = ": "
        )

        AppLogger.logger.error(throwable, logMessage)

        showUseCase.invokeIn(viewModelScope, DismissibleMessage(message))
    }

    fun completeOnboarding() {
        if (onboardingSettings.isLastStep()) {
            onboardingRepository.markCompleted()
            navigationHelper.invokeIn(viewModelScope, HomeDestination)
        } else {
            onboardingSettings.next()
        }

        // The step is saved on both branches; a state that is not a StepState makes this cast
        // throw ClassCastException.
        onboardingRepository.setCurrentStep((state.value as StepState).step)
    }

    fun saveName(firstName: String, lastName: String) {
        // completeOnboarding runs straight after the launch, so the flow advances even if the
        // update later fails; UserNameBinder then reports the failure.
        phoneNumberRepository.launchAsync(viewModelScope, UserDataUpdate(name = firstName, surname = lastName), UserNameBinder(this))
        completeOnboarding()
    }

    fun showPhoneNumberBottomSheet() {
        navigationHelper.invokeIn(viewModelScope, OnboardingScreen.AddPhoneNumberRoute)
    }

    fun savePhoneNumber(country: CountryInfo, phoneNumber: String) {
        // The dialing code and the number are joined with no separator, so "+45" and "12345678"
        // give "+4512345678".
        phoneNumberRepository.launchAsync(viewModelScope, UserDataUpdate(phone = country.dialingCode + phoneNumber), PhoneNumberBinder(this))
        closeBottomSheet()
        completeOnboarding()
    }

    fun closeBottomSheet() {
        navigationHelper.invokeIn(viewModelScope, UpDestination)
    }

    fun onAllowNotifications() {
        // Registration is launched in the injected scope rather than viewModelScope.
        nameRepository.launchWithConfig(scope, FcmRegisterErrorBinder(this))
        completeOnboarding()
    }

    fun onBecomeMember() {
        // Both consents are sent as true; on success SignUpBinder dispatches MembershipActivated
        // through navigator.
        signUpUseCase.launchAsync(viewModelScope, MembershipConsentData(termsAndConditionConsent = true, privacyPolicyConsent = true), SignUpBinder(this))
        completeOnboarding()
    }

    fun onAboutMembership() {
        navigationHelper.invokeIn(viewModelScope, OnboardingScreen.AboutMembershipRoute)
    }

    fun openExternalUrl(url: String) {
        // The URL is wrapped as a PlainErrorMessage; failures are only logged, by
        // ExternalUrlErrorHandler.
        analyticsTracker.launchAsync(viewModelScope, UrlSource.GlobalSource(PlainErrorMessage(url)), OpenExternalUrlBinder(url))
    }
}
