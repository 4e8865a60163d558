/*
 * Composable bottom sheet that shows LicensePlateScreen at full width on a rounded background,
 * with its height fixed to the screen height less 48 dp and padding taken from the held State.
 */
package wash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.paymentsheet.LicensePlateScreen
import app.ui.content.withRoundedBackground

class WashBottomSheetSized(
    private val state: State<PaddingValues>,
) {

    @Composable
    operator fun invoke(
        bottomSheetScope: ColumnScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The screen height is in dp and is read from LocalConfiguration, so it updates on
        // configuration changes. For example, an 800 dp tall screen gives a 752 dp tall sheet.
        val screenHeight = LocalConfiguration.current.screenHeightDp
        LicensePlateScreen(
            modifier = Modifier
                .fillMaxWidth()
                .withRoundedBackground()
                .height((screenHeight - 48).dp),
            paddingValues = state.value,
            navBackStackEntry = backStackEntry,
        )
    }
}
