/*
 * Declares three navigation arguments, license plate, expiry date and transaction id, each typed
 * as a string.
 */
package wash.ui

import androidx.navigation.NavType
import androidx.navigation.navArgument

val licensePlateArgument = navArgument("licensePlate") {
    type = NavType.StringType
}

val expiryDateArgument = navArgument("expiryDate") {
    type = NavType.StringType
}

val transactionIdArgument = navArgument("transactionId") {
    type = NavType.StringType
}
