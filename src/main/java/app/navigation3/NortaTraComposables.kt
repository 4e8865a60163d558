package app.navigation3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Contents of the graph's own destinations. The discover tab has no screen of its own (the tab bar
 * leaves it out), so its destination draws nothing.
 */
internal object NortaTraComposables {
    val discoverContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}
}
