/*
 * Composable sheet that renders TransactionSheetRoute for the given back stack entry, at full
 * width on a rounded background, with its height fixed to the screen height less 48 dp and
 * contentPadding from the held State.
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
import app.paymentsheet.TransactionSheetRoute
import app.ui.content.withRoundedBackground

class WashSheetLayout(
    private val state: State<PaddingValues>
) {

    @Composable
    operator fun invoke(
        swipeState: ColumnScope,
        initialState: NavBackStackEntry
    ) {
        // The height is read from LocalConfiguration, so it follows configuration changes. For
        // example, a 640 dp tall screen gives a 592 dp tall sheet.
        val screenHeight = LocalConfiguration.current.screenHeightDp

        TransactionSheetRoute(
            modifier = Modifier
                .fillMaxWidth()
                .withRoundedBackground()
                .height((screenHeight - 48).dp),
            contentPadding = state.value,
            navBackStackEntry = initialState
        )
    }
}
