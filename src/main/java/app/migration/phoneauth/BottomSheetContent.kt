/*
 * Composable bottom sheet content that shows MigrationScreen at full width on a rounded
 * background, with padding taken from a State.
 */
package app.migration.phoneauth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.ui.content.withRoundedBackground

internal class BottomSheetContent(
  private val paddingValues: State<PaddingValues>
) {
  @Composable
  operator fun invoke(sheetScope: ColumnScope, entry: NavBackStackEntry) {
    // Reading the State's value during composition means a later padding change recomposes the
    // sheet.
    MigrationScreen(modifier = Modifier.fillMaxWidth().withRoundedBackground(), paddingValues = paddingValues.value,)
  }
}
