/*
 * Supplies the animated navigation content for onboarding, which draws OnboardingRoute across the
 * whole screen for the back stack entry passed in.
 */
package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

object OnboardingComposables {
    /**
     * BackHandler is enabled with true, and UnitAction is its callback, so pressing back runs an
     * empty action.
     */
    val contentLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
        OnboardingRoute(
            navBackStackEntry = navBackStackEntry,
            modifier = Modifier.fillMaxSize()
        )
        // Back presses are consumed while the onboarding is shown.
        BackHandler(true, UnitAction)
    }
}
