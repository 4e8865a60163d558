/*
 * Options that pop up to the current screen's parent graph and keep it, so the new screen replaces
 * that flow's screens.
 */
package app.navigation4

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class PopToPreviousBuilder(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateOptions: NavOptionsBuilder) {
        // With no current screen or no parent, nothing is popped.
        navController.currentDestination
            ?.parent
            ?.id
            ?.let { id ->
                navigateOptions.popUpTo(id)
            }
    }

}
