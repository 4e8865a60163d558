/*
 * Fills the screen with MigrationViaPhoneScreen when used as destination content; the animation
 * scope and back stack entry match the destination signature but are not used.
 */
package app.migration.phoneauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class ComposableMigrationContent(
  private val paddingValues: State<PaddingValues>
) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Reading the padding State here means a later change recomposes this screen.
    MigrationViaPhoneScreen(
      modifier = Modifier.fillMaxSize(),
      paddingValues = paddingValues.value,
    )
  }
}
