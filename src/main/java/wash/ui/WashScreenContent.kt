/*
 * Composable destination that reports StationEvent.WashEntered through showSingleTrack, then shows
 * WashEntryPointScreen filling the screen, padded by the held State's value.
 */
package wash.ui

import app.events.StationEvent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.effects.showSingleTrack

class WashScreenContent(
    private val state: State<PaddingValues>
) {

    @Composable
    operator fun invoke(
        initialState: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // This runs as part of composition, before the screen is emitted.
        showSingleTrack(StationEvent.WashEntered)

        WashEntryPointScreen(
            navBackStackEntry = entry,
            modifier = Modifier.fillMaxSize(),
            padding = state.value
        )
    }
}
