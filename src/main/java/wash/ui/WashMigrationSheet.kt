/*
 * Composable sheet content that shows the login-required sheet in MIGRATION mode, with a rounded
 * background and padding taken from observed state.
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

internal class WashMigrationSheet(
    private val uiState: State<PaddingValues>
) {
    /**
     * Matches WashGenericSheet except for the mode passed. The padding is read again on each
     * composition, so the sheet follows changes in padding state.
     */
    @Composable
    operator fun ColumnScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) = LogInRequiredSheet(
        mode = WashLocationRationaleType.MIGRATION,
        navBackStackEntry = navBackStackEntry,
        modifier = Modifier.withRoundedBackground(),
        contentPadding = uiState.value
    )
}
