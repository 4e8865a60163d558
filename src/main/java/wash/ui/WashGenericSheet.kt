/*
 * Composable sheet content that shows the login-required sheet in GENERIC mode, with a rounded
 * background and content padding taken from observed state.
 */
package wash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.location.LogInRequiredSheet
import app.ui.content.withRoundedBackground

internal class WashGenericSheet(
    private val uiState: State<PaddingValues>
) {
    /**
     * Reading uiState.value during composition makes this content recompose when the padding
     * changes. Only the mode differs from WashMigrationSheet.
     */
    @Composable
    operator fun ColumnScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) = LogInRequiredSheet(
        mode = WashLocationRationaleType.GENERIC,
        navBackStackEntry = navBackStackEntry,
        modifier = Modifier.withRoundedBackground(),
        contentPadding = uiState.value
    )
}
