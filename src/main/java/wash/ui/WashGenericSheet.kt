package wash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.location.WashLocationRationaleScreen
import app.ui.content.withRoundedBackground

internal class WashGenericSheet(
    private val uiState: State<PaddingValues>
) {
    /**
     * Same as the migration sheet but with the GENERIC rationale type. Reading uiState.value
     * during composition recomposes when the padding changes.
     */
    @Composable
    operator fun ColumnScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) = WashLocationRationaleScreen(
        type = WashLocationRationaleType.GENERIC,
        navBackStackEntry = navBackStackEntry,
        modifier = g_2.a.withRoundedBackground(),
        state = uiState.value
    )
}
