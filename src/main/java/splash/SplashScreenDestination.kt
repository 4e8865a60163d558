/*
 * Adapts the navigation graph's destination callback to the splash screen, ignoring the animation
 * scope and back-stack entry it is given.
 */
package splash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object SplashScreenDestination {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = SplashScreen()
}
