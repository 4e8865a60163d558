/*
 * Navigation destination content that shows the station search screen under a fixed id, over the
 * whole available space.
 */
package app.velmetro.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import velmetro.stations.VelmetroStationSearchScreen

/**
 * Padding is read from the State inside invoke, during composition, so a new inset value
 * recomposes the screen instead of being fixed when the class is built.
 */
internal class VelmetroStationsComposable(private val stateHolder: State<PaddingValues>) :
    @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        VelmetroStationSearchScreen(
            id = "velmetro-stations",
            modifier = Modifier.fillMaxSize(),
            contentPadding = stateHolder.value,
            navBackStackEntry = navBackStackEntry
        )
    }
}
