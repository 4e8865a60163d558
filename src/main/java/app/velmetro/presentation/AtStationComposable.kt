package app.velmetro.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import melnelor.ui.VelmetroOnboardingScreen

/**
 * Destination content for the velmetro onboarding screen, filling the available space. Padding is
 * read from the State during composition, so inset changes recompose it.
 */
internal class AtStationComposable(private val stateHolder: State<PaddingValues>) :
    @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        VelmetroOnboardingScreen(
            modifier = Modifier.fillMaxSize(),
            contentPadding = stateHolder.value,
            navBackStackEntry = navBackStackEntry
        )
    }
}
