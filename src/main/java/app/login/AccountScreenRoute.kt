/*
 * Compose navigation content that shows MembershipRoute at full size for any back-stack entry,
 * padded by the shared PaddingValues state; since the state is read during composition, a new
 * padding value recomposes the screen.
 */
package app.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import membership.MembershipRoute

class AccountScreenRoute(
    private val stateHolder: State<PaddingValues>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        MembershipRoute(modifier = Modifier.fillMaxSize(), contentPadding = stateHolder.value)
    }
}
