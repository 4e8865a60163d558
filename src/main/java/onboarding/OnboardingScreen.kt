package onboarding

import app.navigation2.Destination

/**
 * Onboarding destinations. Each route string is taken from OnboardingRoutes so both always match.
 */
sealed class OnboardingScreen : Destination() {
    object MainRoute : OnboardingScreen() {
        override val route: String = OnboardingRoutes.Main.route
    }

    object AboutMembershipRoute : OnboardingScreen() {
        override val route: String = OnboardingRoutes.AboutMembership.route
    }

    object AddPhoneNumberRoute : OnboardingScreen() {
        override val route: String = OnboardingRoutes.AddPhoneNumber.route
    }
}
