/*
 * Holds the composable content for the migration route, which ignores the back stack entry and
 * shows EmailFormScreen filling the screen, leaving its view model to that screen's defaults.
 */
package app.migration.phoneauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

object MigrationNavigation {
  @OptIn(ExperimentalAnimationApi::class)
  val migrationRoute:
    @Composable
    AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit = {
      EmailFormScreen(modifier = Modifier.fillMaxSize())
    }
}
