/*
 * Shows the onboarding welcome step by handing its title, subtitle, branded icon and start-button
 * text resources to PrimaryButton. The caller's onContinueClick is passed through unchanged as the
 * click handler.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable

import onboarding2.PrimaryButton

import dk.q8.mobileapp.R

@Composable
fun WelcomeScreen(onContinueClick: () -> Unit) {
    PrimaryButton(
        titleRes = R.string.onboarding_welcome_title,
        descriptionRes = R.string.onboarding_welcome_subtitle,
        iconRes = R.drawable.onboarding_welcome_branded,
        buttonTextRes = R.string.onboarding_welcome_button_start,
        onClick = onContinueClick
    )
}
