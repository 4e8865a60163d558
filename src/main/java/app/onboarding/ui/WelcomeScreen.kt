package app.onboarding.ui

import androidx.compose.runtime.Composable

import app.onboarding.common.PrimaryButton

import dk.q8.mobileapp.R

@Composable
fun WelcomeScreen(onContinueClick: () -> Unit) {
    // Texts and image are resource IDs; the only behaviour here is forwarding the click.
    PrimaryButton(
        titleRes = R.string.onboarding_welcome_title,
        subtitleRes = R.string.onboarding_welcome_subtitle,
        imageRes = R.drawable.onboarding_welcome_branded,
        buttonTextRes = R.string.onboarding_welcome_button_start,
        onClick = onContinueClick
    )
}
