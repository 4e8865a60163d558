/*
 * Forwards all five arguments unchanged, by name, to MigrationWelcomeContent. The modifier and
 * contentPadding parameters have no defaults here, so every caller must pass both.
 */
package app.migration2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MigrateScreenWrapper(
    onMigrateClick: () -> Unit,
    onDoNotMigrateClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues
){
    MigrationWelcomeContent(
        contentPadding =  contentPadding,
        modifier =  modifier,
        onMigrateClick = onMigrateClick,
        onDoNotMigrateClick = onDoNotMigrateClick,
        onDismissClick = onDismissClick
    )

}
