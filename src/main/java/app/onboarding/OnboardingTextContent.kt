/*
 * Adapts one list string to OnboardingText, for use as the item composable of ItemsSection.
 */
package app.onboarding

import androidx.compose.runtime.Composable

@Composable
internal fun OnboardingTextContent(it: String) {
    OnboardingText(it)
}
