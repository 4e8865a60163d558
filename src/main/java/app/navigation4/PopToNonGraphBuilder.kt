package app.navigation4

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class PopToNonGraphBuilder(private val navController: NavHostController) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateOptions: NavOptionsBuilder) {
        // Skips the top entry and pops up to the nearest earlier screen that is not a nested
        // graph. If none is found, nothing is popped.
        navController.currentBackStack.value
            .reversed()
            .drop(1)
            .find { it.destination !is NavGraph }
            ?.run {
                navigateOptions.popUpTo(
                    destination.id
                )
            }
        // Where the screen popped to is the one opened, it is kept rather than stacked twice.
        navigateOptions.launchSingleTop = true
    }

}
