/*
 * Declares a navigator that exposes the current onboarding step as Compose state, which start sets
 * and next advances.
 */
package onboarding2

import androidx.compose.runtime.MutableState
import onboarding2.DefaultStepNavigator.StepState

interface StepNavigator {

    val state: MutableState<StepState>

    fun start(steps: OnboardingSteps)

    fun next()

    fun isLastStep(): Boolean
}
