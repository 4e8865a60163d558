package app.login

import app.navigation2.Destination

/**
 * Sealed, so every account destination can be matched exhaustively. Each route string comes from
 * AccountScreens.
 */
sealed class AccountRoute : Destination() {
    object MainRoute : AccountRoute() {
        override fun route(): String = AccountScreens.Main.route
    }

    object MemberIdRoute : AccountRoute() {
        override fun route(): String = AccountScreens.MemberIdBottomSheet.route
    }

    object DeleteAccountRoute : AccountRoute() {
        override fun route(): String = AccountScreens.DeleteAccountBottomSheet.route
    }

    object MembershipRoute : AccountRoute() {
        override fun route(): String = AccountScreens.Membership.route
    }
}
