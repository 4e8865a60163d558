/*
 * Composable destination that shows WashEntryPointScreen for the back stack entry, filling the
 * screen with padding from the held State, and sends no tracking event.
 */
package wash.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

class WashScreenRoute(
    private val state: State<PaddingValues>
) {

    @Composable
    operator fun invoke(
        initialState: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Reading state.value here makes the screen recompose when the padding changes.
        WashEntryPointScreen(
            navBackStackEntry = entry,
            modifier = Modifier.fillMaxSize(),
            padding = state.value
        )
    }
}
