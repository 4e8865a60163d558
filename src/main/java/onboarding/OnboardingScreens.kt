package onboarding

import androidx.navigation.NamedNavArgument
import app.navigation2.DestinationArgs

/**
 * Routes and arguments of the onboarding graph: the steps screen and its two sheets.
 */
sealed class OnboardingScreens(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    val arguments = values.toList()

    /** Full screen: the bottom bar is hidden while onboarding shows. */
    data object Main : OnboardingScreens("onboarding-main", arrayOf(DestinationArgs.fullScreenArg))

    data object AboutMembership : OnboardingScreens("onboarding-about-membership")

    data object AddPhoneNumber : OnboardingScreens("onboarding-add-phone-number")
}
