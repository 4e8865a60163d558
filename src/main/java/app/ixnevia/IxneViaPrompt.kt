/*
 * Renders a tappable card that invites the user to migrate a wash product, with a close button
 * pinned to its top-end corner. Tapping the card calls onClick and the close button calls
 * onDismiss. Both callbacks come from the caller, so the prompt keeps no state of its own.
 */
package app.ixnevia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.Text
import app.ui.content.ArrowIcon
import app.ui.content.CloseButton
import app.ui.content.OmniCard
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource

object IxneViaPrompt {
    @Composable
    fun showMigratePrompt(
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Modifier.align(Alignment.TopEnd) below relies on the content scope that OmniCard gives
        // its children.
        OmniCard(modifier = modifier, onClick = onClick) {
            CloseButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd),
                padding = 16.dp,
                showBackground = false,
                tint = AppColorsLocal.current.primaryText,
            )

            Column(modifier = Modifier.fillMaxWidth().padding(all = 16.dp)) {
                // The 48dp end padding reserves room so that a long title does not run under the
                // close button in the top-end corner.
                Text(
                    text = stringResource(R.string.wash_migrate_prompt_title),
                    modifier = Modifier.padding(end = 48.dp, bottom = 8.dp),
                    color = AppColorsLocal.current.primaryText,
                    style = AppTypography.localTypography.current.largeParagraphBold,
                )

                // Centers the arrow vertically against the subtitle, which may wrap onto several
                // lines.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ArrowIcon()
                    Text(
                        text = stringResource(R.string.wash_migrate_prompt_subtitle),
                        modifier = Modifier.padding(start = 12.dp),
                    )
                }
            }
        }
    }
}
