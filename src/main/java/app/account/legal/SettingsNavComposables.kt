/*
 * Holds the content lambdas for the settings navigation destinations. Each one fills the whole
 * screen with a single screen composable.
 */
package app.account.legal

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal object SettingsNavComposables {
    /**
     * None of these lambdas read their NavBackStackEntry, so no navigation arguments reach the
     * screens.
     */
    val sheetRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ProfileSettingsScreen(Modifier.fillMaxSize())
    }
    val settingsRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EditProfileRoute(Modifier.fillMaxSize())
    }
    val profileRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ProfileScreen(Modifier.fillMaxSize())
    }
    val aboutRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LegalStuffScreen(Modifier.fillMaxSize())
    }
}
