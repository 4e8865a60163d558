/*
 * Builds the migration warning screen. The navigation-level entry in MigrationScreens fixes the
 * back handling and maps its callbacks onto MigrateScreenWrapper. The top-level
 * MigrationWelcomeContent puts the scrollable warning on the theme background, and
 * MigrationWarningContent stacks the two choice buttons in the caller's column. Callbacks are only
 * passed down through these layers and are not stored.
 */
package app.migration2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.OmniPrimaryButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * The lambda has a RowScope receiver, so it can be passed straight in as a button's content slot.
 */
object MigrationWelcomeComposables {
    /** Text of the button that goes on with the migration. */
    val updateButtonComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.migrate_welcome_button_update),
            style = AppTypography.current.button,
            color = AppColorsLocal.current.primary,
        )
    }
}

object MigrationScreens {
    /**
     * The data-loss warning: going on with the migration and dismissing both go back to the offer,
     * declining goes to onReject.
     */
    @Composable
    fun MigrationWelcomeContent(
        paddingValues: PaddingValues,
        modifier: Modifier = Modifier,
        onReject: () -> Unit,
        onBack: () -> Unit,
        onBackPressed: () -> Unit,
    ) {
        // System back runs onBackPressed rather than onBack, so it can behave differently from the
        // on-screen dismiss.
        BackHandler(onBack = onBackPressed)
        MigrateScreenWrapper(
            onMigrateClick = onBack,
            onDoNotMigrateClick = onReject,
            onDismissClick = onBack,
            modifier = modifier,
            contentPadding = paddingValues,
        )
    }
}

/** The warning screen on the background colour. */
@Composable
fun MigrationWelcomeContent(
    contentPadding: PaddingValues,
    modifier: Modifier,
    onMigrateClick: () -> Unit,
    onDoNotMigrateClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // The surface paints the background colour behind the scrolling warning, so nothing underneath
    // shows through.
    Surface(modifier = modifier, color = AppColorsLocal.current.background) {
        // The scroll state is remembered here, so it survives recomposition but starts at the top
        // again each time the screen enters composition.
        MigrateWarningContent(
            scrollState = rememberScrollState(),
            onMigrateClick = onMigrateClick,
            onDoNotMigrateClick = onDoNotMigrateClick,
            onDismissClick = onDismissClick,
            contentPadding = contentPadding,
        )
    }
}

/** The warning's two choices: migrate after all, or decline. */
@Composable
fun ColumnScope.MigrationWarningContent(
    onMigrateClick: () -> Unit,
    onDoNotMigrateClick: () -> Unit,
) {
    // The migrate button fills the width at a fixed 56 dp height.
    OmniPrimaryButton(
        onClick = onMigrateClick,
        modifier = Modifier.fillMaxWidth().height(56.dp),
    ) {
        Text(text = stringResource(R.string.migrate_warning_button_update), style = AppTypography.current.button)
    }
    // Under the ColumnScope receiver, the decline button stacks below the migrate button in the
    // caller's column.
    RejectButton(true, onDoNotMigrateClick)
}
