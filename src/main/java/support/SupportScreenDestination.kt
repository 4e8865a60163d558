package support

import analytics.StationEvent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import tracking.showSingleTrack

internal object SupportScreenDestination {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The analytics call sits in the composable body, so it runs on each composition of this
        // destination.
        showSingleTrack(StationEvent.SupportScreenView)
        SupportScreen(Modifier.fillMaxSize())
    }
}
