/*
 * Lays out the migration warning page as one vertically scrolling column. The column holds a back
 * bar that calls onDismissClick, a title, a list header, a bullet list, and then
 * MigrationWarningContent, which carries the migrate and do-not-migrate callbacks. The caller
 * supplies scrollState and so owns the scroll position. Only the bottom inset of contentPadding is
 * used.
 */
package app.migration2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.TopAppBar
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

@Composable
fun MigrateWarningContent(
    scrollState: ScrollState,
    onMigrateClick: () -> Unit,
    onDoNotMigrateClick: () -> Unit,
    onDismissClick: () -> Unit,
    contentPadding: PaddingValues
) {
    // Padding is applied before verticalScroll, so the 32dp sides and the 16dp top sit outside the
    // scrolling area and stay fixed while the content moves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 32.dp,
                end = 32.dp,
                top = 16.dp
            )
            .verticalScroll(scrollState)
    ) {
        // This bar sits inside the scrolled column, so it scrolls away with the rest of the
        // content.
        TopAppBar(
            onBackClick = onDismissClick,
            containerColor = AppColorsLocal.current.primary
        )
        Text(
            text = stringResource(R.string.migrate_warning_title),
            style = AppTypography.current.h2,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 16.dp, bottom = 16.dp)
        )
        Text(
            text = stringResource(R.string.migrate_warning_list_header),
            style = AppTypography.current.mediumParagraph,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)
        )

        // Reads the same string array as the welcome screen, so both pages show the same bullet
        // points.
        BulletList(
            arrayId = R.array.migrate_welcome_list,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        MigrationWarningContent(onMigrateClick, onDoNotMigrateClick)

        Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding() + 40.dp))
    }
}
