package app.velmetro.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.fuel.checkout.VelmetroOptionsScreen

/**
 * Destination content for the velmetro options screen, filling the available space. Padding is
 * read from the State during composition, so inset changes recompose it.
 */
internal class DestinationComposable(private val stateHolder: State<PaddingValues>) :
    @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        VelmetroOptionsScreen(
            modifier = Modifier.fillMaxSize(),
            paddingValues = stateHolder.value,
            navBackStackEntry = navBackStackEntry
        )
    }
}
