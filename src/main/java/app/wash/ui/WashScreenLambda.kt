/*
 * Holds a back-stack entry, a modifier and a view model, and when invoked in composition renders
 * WashScreen with them, so the given view model replaces the default Koin lookup.
 */
package app.wash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import wash.ui.WashViewModel

class WashScreenLambda(
    private val navBackStackEntry: NavBackStackEntry,
    private val modifier: Modifier,
    private val viewModel: WashViewModel
) {
    @Composable
    operator fun invoke() {
        WashScreen(navBackStackEntry = this.navBackStackEntry, modifier = this.modifier, viewModel = this.viewModel)
    }
}
