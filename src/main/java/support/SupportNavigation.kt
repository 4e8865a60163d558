package support

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The support screen's content as the navigation graph takes it. */
internal object SupportNavigation {
    val supportScreenDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SupportScreenDestination(this, it)
    }
}
