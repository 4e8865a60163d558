package app.account.legal

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/**
 * Each lambda ignores its back stack entry, so these routes read no arguments; every screen fills
 * the whole destination.
 */
internal object SettingsNavComposables {
    val sheetRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsSheetScreen(Modifier.fillMaxSize())
    }
    val settingsRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsScreen(Modifier.fillMaxSize())
    }
    val profileRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ProfileScreen(Modifier.fillMaxSize())
    }
    val aboutRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AboutScreen(Modifier.fillMaxSize())
    }
}
