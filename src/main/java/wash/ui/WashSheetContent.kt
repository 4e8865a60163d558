/*
 * Composable sheet content that renders WashDetailsRoute at full width on a rounded background,
 * passing on the back stack entry and the padding from the held State.
 */
package wash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.ui.content.withRoundedBackground
import app.wash.ui.WashDetailsRoute

class WashSheetContent(
    private val state: State<PaddingValues>
) {

    @Composable
    operator fun invoke(
        swipeState: ColumnScope,
        initialState: NavBackStackEntry
    ) {
        // The back stack entry, named initialState here, is passed to WashDetailsRoute under that
        // same argument name.
        WashDetailsRoute(
            initialState = initialState,
            modifier = Modifier.fillMaxWidth().withRoundedBackground(),
            innerPadding = state.value
        )
    }
}
