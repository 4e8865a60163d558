package app.stamps

import androidx.navigation.NavType
import androidx.navigation.navArgument

object NavArguments {
    val detailedModeArg =
        navArgument("detailedMode") {
            // BoolType parses the route segment, so the substituted value must be true or false.
            type = NavType.BoolType
        }

    /** The vouchers graph's one argument, under the name the navigation graph reads. */
    val voucherArgument get() = detailedModeArg
}
