/*
 * Options that pop back to the graph's start screen and keep it, reusing the top screen when it is
 * already the target.
 */
package app.navigation4

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class PopUpToRouteBuilder(private val navController: NavHostController) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateOptions: NavOptionsBuilder) {
        // Follows nested start graphs down to a screen, not a graph.
        val id = navController.graph.findStartDestination().id

        navigateOptions.popUpTo(id)
        navigateOptions.launchSingleTop = true
    }

}
