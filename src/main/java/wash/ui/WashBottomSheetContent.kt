/*
 * Composable bottom sheet content that shows SummarySheet for the given back stack entry, at full
 * width on a rounded background, with padding read from the held State.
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
import app.wash.ui.SummarySheet

class WashBottomSheetContent(
    private val state: State<PaddingValues>,
) {
    /**
     * Reading state.value during composition makes this call recompose when the padding changes.
     */
    @Composable
    operator fun invoke(bottomSheetScope: ColumnScope, backStackEntry: NavBackStackEntry) {
        SummarySheet(backStackEntry, Modifier.fillMaxWidth().withRoundedBackground(), state.value)
    }
}
