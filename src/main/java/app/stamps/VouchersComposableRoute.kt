/*
 * Shows the voucher screen for a back stack entry at full size. Because the state value is read
 * here, the route recomposes with new content padding whenever the inner padding changes.
 */
package app.stamps

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

@Composable
fun VouchersComposableRoute(
    innerPaddingState: State<PaddingValues>,
    navBackStackEntry: NavBackStackEntry,
) {
    VoucherScreen(
        navBackStackEntry = navBackStackEntry,
        modifier = Modifier.fillMaxSize(),
        contentPadding = innerPaddingState.value,
    )
}
