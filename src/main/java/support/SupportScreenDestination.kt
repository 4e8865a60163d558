/*
 * Navigation entry point for support that sends a customer-service-entered tracking event and then
 * shows the support screen filling the available space. The animation scope and back-stack entry
 * are unused.
 */
package support

import app.effects.showSingleTrack
import app.events.StationEvent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal object SupportScreenDestination {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // This runs each time the destination composes, and any once-only behaviour is left to
        // showSingleTrack.
        showSingleTrack(StationEvent.CustomerServiceEntered)
        SupportScreen(Modifier.fillMaxSize())
    }
}
