/*
 * Keeps onboarding progress in JsonPreferences under two fixed keys, one for the current step and
 * one for the completion flag. Writes store each value as JSON through putJson. Reads go through
 * the private getJson extension, which fetches the string and parses it with Jackson into the type
 * the caller asks for.
 */
package onboarding2

import app.prefs.JsonPreferences
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import onboarding2.OnboardingSteps.OnboardingStep

private const val CURRENT_STEP = "onboarding-current-step"
private const val COMPLETED = "onboarding-completed"

class PreferencesOnboardingStorage(private val store: JsonPreferences) : OnboardingStorage {

    /**
     * Returns null when nothing is stored, so DefaultStepNavigator falls back to the first step.
     */
    override fun getCurrentStep(): OnboardingStep? = store.getJson(CURRENT_STEP)

    override fun setCurrentStep(step: OnboardingStep) {
        store.putJson(step, CURRENT_STEP)
    }

    /**
     * A flag that was never written reads as false.
     */
    override fun isCompleted(): Boolean = store.getJson<Boolean>(COMPLETED) ?: false

    override fun markCompleted() {
        store.putJson(true, COMPLETED)
    }
}

/** Reads back what putJson stored under the key; null when nothing is stored. */
private inline fun <reified T> JsonPreferences.getJson(key: String): T? =
    getString(key, null)?.let { jacksonObjectMapper().readValue<T>(it) }
