/*
 * Shows MigrateScreen with the given padding and wires its two choices to PhoneAuthViewModel:
 * migrating opens the migration form, and declining shows the data loss warning bottom sheet.
 */
package app.migration.phoneauth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.login.PhoneAuthViewModel
import app.migration2.MigrateScreen
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MigrationPromptScreen(
  modifier: Modifier = Modifier,
  paddingValues: PaddingValues = PaddingValues(),
  viewModel: PhoneAuthViewModel = koinViewModel<PhoneAuthViewModel>(),
) {
  MigrateScreen(
    modifier = modifier,
    contentPadding = paddingValues,
    onMigrateClick = viewModel::navigateToMigrationForm,
    onDoNotMigrateClick = viewModel::showDataLossWarningBottomSheet,
  )
}
