/*
 * Declares the account tab's navigation routes as singletons. Of these, only Membership carries an
 * argument.
 */
package app.login

import androidx.navigation.NamedNavArgument
import app.navigation2.DestinationArgs.fullScreenArg

/**
 * The account tab's destinations, each a route with its navigation arguments.
 */
sealed class AccountScreens(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    /**
     * Each object copies its argument array into a list once, when it is constructed.
     */
    val arguments = values.toList()

    data object Main : AccountScreens("account")

    data object Membership : AccountScreens("account-membership", arrayOf(fullScreenArg))

    data object DeleteAccountBottomSheet : AccountScreens("account-delete")

    data object MemberIdBottomSheet : AccountScreens("account-member-id")
}
