/*
 * Checks that a navigator started with a storage stub, which reports BECOME_MEMBER as the saved
 * step and nothing completed, resumes at that step instead of at the head of the list. It also
 * checks that its state counts only the steps from there on.
 */
package onboarding2

import onboarding2.DefaultStepNavigator.StepState
import onboarding2.OnboardingSteps.OnboardingStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultStepNavigatorTest {
    @Test
    fun aStartResumesAtTheStoredStepAndCountsOnlyTheStepsLeft() {
        val storage = object : OnboardingStorage {
            override fun getCurrentStep() = OnboardingStep.BECOME_MEMBER
            override fun setCurrentStep(step: OnboardingStep) = Unit
            override fun isCompleted() = false
            override fun markCompleted() = Unit
        }
        val navigator = DefaultStepNavigator(storage)
        navigator.start(OnboardingSteps(mutableListOf(OnboardingStep.WELCOME, OnboardingStep.NAME_ENTRY, OnboardingStep.BECOME_MEMBER, OnboardingStep.ALLOW_NOTIFICATIONS)))
        // BECOME_MEMBER is third of the four steps, so two steps remain from it: position 0 of 2.
        // After next(), ALLOW_NOTIFICATIONS is position 1 of 2 and the last step.
        assertEquals(StepState(OnboardingStep.BECOME_MEMBER, 0, 2), navigator.state.value)
        navigator.next()
        assertEquals(StepState(OnboardingStep.ALLOW_NOTIFICATIONS, 1, 2), navigator.state.value)
        assertTrue(navigator.isLastStep())
    }
}
