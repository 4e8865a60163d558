package onboarding2

/**
 * The onboarding steps in the order they are shown; the view model drops those the user needs
 * not see before the navigator starts.
 */
class OnboardingSteps(
    val steps: MutableList<OnboardingStep> = OnboardingStep.entries.toMutableList(),
) {
    enum class OnboardingStep { WELCOME, NAME_ENTRY, BECOME_MEMBER, ADD_PHONE_NUMBER, ALLOW_NOTIFICATIONS }
}

/** The name the onboarding Koin bindings give the steps. */
typealias OnboardingState = OnboardingSteps
