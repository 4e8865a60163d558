/*
 * Shows the stamps sheet for a back stack entry at full size with a 48 dp gap at the top, and
 * passes the scaffold's inner padding on as the sheet's padding values.
 */
package app.stamps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

@Composable
fun BottomSheetContentRoute(
    navBackStackEntry: NavBackStackEntry,
    innerPaddingState: State<PaddingValues>,
) {
    // Reading the state value here makes this route recompose whenever the inner padding changes.
    val innerPadding = innerPaddingState.value
    StampsSheet(
        navBackStackEntry = navBackStackEntry,
        modifier = Modifier.fillMaxSize().padding(top = 48.dp),
        paddingValues = innerPadding,
    )
}
