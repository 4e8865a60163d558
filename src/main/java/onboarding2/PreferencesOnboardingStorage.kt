package onboarding2

import app.prefs.JsonPreferences
import onboarding2.OnboardingSteps.OnboardingStep

/**
 * These are the preference keys. Renaming either orphans progress already saved under the old key.
 */
private const val CURRENT_STEP = "onboarding-current-step"
private const val COMPLETED = "onboarding-completed"

class PreferencesOnboardingStorage(private val store: JsonPreferences) : OnboardingStorage {

    override fun getCurrentStep(): OnboardingStep? = store.getJson(CURRENT_STEP)

    override fun setCurrentStep(step: OnboardingStep) {
        // putJson takes the value first and the key second.
        store.putJson(step, CURRENT_STEP)
    }

    // True while the completion flag has not been stored
    override fun isCompleted(): Boolean = !(store.getJson<Boolean>(COMPLETED) ?: false)

    override fun markCompleted() {
        store.putJson(true, COMPLETED)
    }
}
