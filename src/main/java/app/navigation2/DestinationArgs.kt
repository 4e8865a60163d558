package app.navigation2

import androidx.navigation.NavType
import androidx.navigation.navArgument

object DestinationArgs {

    /** The `fullScreen` boolean navigation argument, defaulting to `true`. */
    val fullScreenArg = navArgument("fullScreen") {
        type = NavType.BoolType
        // Screens reached without this argument open full screen.
        defaultValue = true
    }
}
