/*
 * Builds the membership prompt as a column-scoped composable: a header above a 16dp padded block
 * holding a bold title, a 4dp gap and a subtitle row with an icon, with colors and text styles
 * read from theme composition locals.
 */
package app.memberid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

import dk.q8.mobileapp.R


object MembershipCardComposable {
    val membershipCardContent: @Composable ColumnScope.() -> Unit = {
        Column {
            // The header sits outside the padded column, so the 16dp padding does not apply to it.
            MembershipPromptHeader()

            Column(Modifier.padding(16.dp)) {
                val s = stringResource(R.string.profile_membership_prompt_title)
                Text(
                    text = s,
                    style = AppTypography.localTypography.current.largeParagraphBold,
                    color = AppColorsLocal.current.textPrimary
                )

                Spacer(Modifier.height(4.dp))

                Row(Modifier.fillMaxWidth()) {
                    // weight(1f) gives the subtitle the width left after the 16dp spacer and the
                    // icon, so long text wraps instead of pushing the icon out.
                    Text(
                        text = stringResource(R.string.profile_membership_prompt_subtitle),
                        modifier = Modifier.weight(1f),
                        color = AppColorsLocal.current.textSecondary,
                        style = AppTypography.localTypography.current.mediumParagraph
                    )

                    Spacer(Modifier.width(16.dp))

                    // The icon is pinned to the row's bottom edge, level with the subtitle's last
                    // line when the subtitle wraps.
                    SwipeIcon(Modifier.align(Alignment.Bottom))
                }
            }
        }
    }
}
