package onboarding

import androidx.navigation.NamedNavArgument

/**
 * Routes and arguments of the onboarding graph: the steps screen and its two sheets.
 */
sealed class OnboardingScreens(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    val arguments = values.toList()

    data object Main : OnboardingScreens("onboarding-main")

    data object AboutMembership : OnboardingScreens("onboarding-about-membership")

    data object AddPhoneNumber : OnboardingScreens("onboarding-add-phone-number")
}
