package app.velmetro.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.session.ui.VelmetroRoute

/**
 * Destination content for the velmetro route screen, filling the available space. Padding is read
 * from the State during composition, so inset changes recompose it.
 */
internal class OnboardingComposable(private val stateHolder: State<PaddingValues>) :
    @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        VelmetroRoute(
            modifier = Modifier.fillMaxSize(),
            contentPadding = stateHolder.value,
            navBackStackEntry = navBackStackEntry
        )
    }
}
