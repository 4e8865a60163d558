package wash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.location.WashLocationRationaleScreen
import app.ui.content.withRoundedBackground

internal class WashMigrationSheet(
    private val uiState: State<PaddingValues>
) {
    /**
     * Same as the generic sheet but with the MIGRATION rationale type, and with no height limit,
     * unlike the bottom sheet.
     */
    @Composable
    operator fun ColumnScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) = WashLocationRationaleScreen(
        type = WashLocationRationaleType.MIGRATION,
        navBackStackEntry = navBackStackEntry,
        modifier = g_2.a.withRoundedBackground(),
        state = uiState.value
    )
}
