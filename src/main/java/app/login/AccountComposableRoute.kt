/*
 * Compose navigation content that draws ProfileScreen at full size for any back-stack entry,
 * padded by the shared padding state; reading stateHolder.value inside the composable makes a
 * padding change recompose the screen.
 */
package app.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

class AccountComposableRoute(
    private val stateHolder: State<PaddingValues>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        ProfileScreen(modifier = Modifier.fillMaxSize(), contentPadding = stateHolder.value)
    }
}
