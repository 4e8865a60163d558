package onboarding

import app.navigation2.Destination

/**
 * Onboarding destinations. Each route string is taken from OnboardingScreens so both always match.
 */
sealed class OnboardingScreen : Destination() {
    abstract val route: String

    override fun route() = route

    object MainRoute : OnboardingScreen() {
        override val route: String = OnboardingScreens.Main.route
    }

    object AboutMembershipRoute : OnboardingScreen() {
        override val route: String = OnboardingScreens.AboutMembership.route
    }

    object AddPhoneNumberRoute : OnboardingScreen() {
        override val route: String = OnboardingScreens.AddPhoneNumber.route
    }
}
