package app.login

import app.navigation2.Destination

/**
 * Sealed, so every account destination can be matched exhaustively. Each route string comes from
 * AccountScreens.
 */
sealed class AccountRoute : Destination() {
    abstract val route: String

    override fun route() = route

    object MainRoute : AccountRoute() {
        override val route: String = AccountScreens.Main.route
    }

    object MemberIdRoute : AccountRoute() {
        override val route: String = AccountScreens.MemberIdBottomSheet.route
    }

    object DeleteAccountRoute : AccountRoute() {
        override val route: String = AccountScreens.DeleteAccountBottomSheet.route
    }

    object MembershipRoute : AccountRoute() {
        override val route: String = AccountScreens.Membership.route
    }
}
