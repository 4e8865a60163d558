package app.login

import app.navigation2.Destination

/**
 * Sealed, so every account destination can be matched exhaustively. Each route string comes from
 * AccountPaths.
 */
sealed class AccountRoute : Destination() {
    object MainRoute : AccountRoute() {
        override val route: String = AccountPaths.Main.route
    }

    object MemberIdRoute : AccountRoute() {
        override val route: String = AccountPaths.MemberIdBottomSheet.route
    }

    object DeleteAccountRoute : AccountRoute() {
        override val route: String = AccountPaths.DeleteAccountBottomSheet.route
    }

    object MembershipRoute : AccountRoute() {
        override val route: String = AccountPaths.Membership.route
    }
}
