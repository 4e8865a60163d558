/*
 * Supplies the composable for the main stations screen's navigation destination, using the
 * Koin-provided view model.
 */
package stations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.compose.koinViewModel

/**
 * Reading paddingState.value here makes padding changes recompose the screen with the new content
 * padding.
 */
fun StationsScreenRoute(paddingState: State<PaddingValues>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val viewModel = koinViewModel<StationsViewModel>()
        StationsScreen(
            screenKey = "main-stations-screen",
            contentPadding = paddingState.value,
            viewModel = viewModel,
        )
    }
