package onboarding

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di10.ScopedCoroutineScope
import app.events.EventSink
import app.usecase.BaseShowUseCase
import app.message.DismissibleMessage
import app.navigation.usecase.NavigateUseCaseBase
import app.account.usecase.UpdateUserDataUseCase
import app.push.usecase.RegisterPushTokenUseCase
import errors.ErrorMapper
import logging.AppLogger
import messages.ErrorMessage.CompositeErrorMessage
import messages.ErrorMessage.ResourceText
import app.navigation2.HomeDestination
import onboarding.domain.SignUpUseCase
import onboarding2.OnboardingState.StepState
import onboarding2.OnboardingSteps
import onboarding2.OnboardingSteps.OnboardingStep
import onboarding2.OnboardingStorage
import onboarding2.StepNavigator
import phoneauth.CurrentUserStorage
import usecase.UnitFlowUseCase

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
     * Step state from the navigator; completeOnboarding expects its value to be a StepState.
     */
    val onboardingState = onboardingSettings.flow()
    
    init {
        userRepository.load()?.isOkMember()

        // The membership and phone number steps are always skipped.
        steps.stepList.remove(OnboardingStep.MEMBERSHIP)
        steps.stepList.remove(OnboardingStep.PHONE_NUMBER)

        // Steps are pruned before start, so the navigator never reaches the removed ones. The
        // passed steps object is changed in place.
        onboardingSettings.start(steps = steps)
    }

    fun reportError(
        @StringRes
        errorMessage: Int,
        logMessage: String,
        throwable: Throwable,
    ) {
        // Text reads as the resource text, then ": ", then the mapped error, e.g. "<resource
        // text>: 404".
        val message = CompositeErrorMessage(
            ResourceText(errorMessage),
            errorFormatter.toErrorMessage(throwable, StatusCodeTextFormatter),
            contentSeparator = ": "
        )

        AppLogger.logger.error(throwable, logMessage)

        // Runs in viewModelScope, so it is tied to this view model's lifetime.
        showUseCase.invokeIn(viewModelScope, DismissibleMessage(message))
    }

    fun completeOnboarding() {
        // Only the last step marks onboarding complete and opens home; any earlier step just
        // advances.
        if (onboardingSettings.isLastStep()) {
            onboardingRepository.markCompleted()
            navigationHelper.invokeIn(viewModelScope, HomeDestination)
        } else {
            onboardingSettings.next()
        }

        // Runs after either branch, so the stored step is the one after next(), or the final step.
        // A state that isn't a StepState throws here.
        onboardingRepository.setCurrentStep((onboardingState.value as StepState).step)
    }
}
