/*
 * Hosts the sheet drawn by ShowBottomSheet for the given back-stack entry, full width with a
 * rounded background, passing along the padding read from the given State.
 */
package wash.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.content.withRoundedBackground
import onboarding3.ShowBottomSheet

@Composable
fun WashBottomSheetContent2(
    navBackStackEntry: NavBackStackEntry,
    state: State<PaddingValues>,
) {
    ShowBottomSheet(
        navBackStackEntry,
        modifier = Modifier
            .fillMaxWidth()
            .withRoundedBackground()
            .height(LocalConfiguration.current.screenHeightDp.dp - 48.dp),
        paddingValues = state.value,
    )
}
