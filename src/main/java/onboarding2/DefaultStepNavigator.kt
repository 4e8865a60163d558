/*
 * Walks through an ordered list of onboarding steps, resuming at the step held in storage, and
 * publishes each position as Compose state. start builds an indexed iterator over the steps from
 * that point on and emits the first one. next then advances it, and isLastStep checks whether
 * anything is left. start must run first, because the iterator is lateinit, and it needs at least
 * one step to show, or iterator.next() throws NoSuchElementException.
 */
package onboarding2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import onboarding2.OnboardingSteps.OnboardingStep

class DefaultStepNavigator(private val storage: OnboardingStorage) : StepNavigator {

    /**
     * Stays -1 until start sets it to the number of steps being shown.
     */
    private var stepsCount: Int = -1
    private lateinit var stepsIterator: Iterator<IndexedValue<OnboardingStep>>

    /**
     * Placeholder state until start replaces it.
     */
    override val state: MutableState<StepState> = mutableStateOf(
        StepState(OnboardingStep.WELCOME, 0, 1),
    )

    override fun start(steps: OnboardingSteps) {
        val shownSteps = steps.steps.toMutableList()
        val current = storage.getCurrentStep() ?: shownSteps.firstOrNull()
        // Resume from the stored step, or from the first step when none is stored
        val stepsToShow = current
            ?.let { shownSteps.drop(shownSteps.indexOf(it).coerceAtLeast(minimumValue = 0)) }
            ?: emptyList()
        // Example: steps [A, B, C] with B stored gives [B, C], so totalSteps is 2 and indexes run
        // 0 to 1. A stored step missing from the list makes indexOf return -1, which is coerced to
        // 0, so all steps are shown.
        stepsCount = stepsToShow.size
        stepsIterator = stepsToShow.iterator().withIndex()
        state.value = buildState()
    }

    override fun next() {
        // After the last step, next leaves the state unchanged.
        if (stepsIterator.hasNext()) {
            state.value = buildState()
        }
    }

    override fun isLastStep(): Boolean = !stepsIterator.hasNext()

    private fun buildState(): StepState = stepsIterator.next().run {
        StepState(
            value,
            index,
            stepsCount,
        )
    }

    data class StepState(
        val step: OnboardingStep,
        val currentStep: Int,
        val totalSteps: Int,
    )
}
