/*
 * Declares persistence for the step to resume onboarding at and a completion flag.
 */
package onboarding2

import onboarding2.OnboardingSteps.OnboardingStep

interface OnboardingStorage {
    fun getCurrentStep(): OnboardingStep?
    fun setCurrentStep(step: OnboardingStep)
    fun isCompleted(): Boolean
    fun markCompleted()

}
