/*
 * Lays out one onboarding screen as a column with 16dp gaps: title, description, header slot, an
 * icon, footer slot, and a 56dp-high button showing its label. All text comes from string
 * resources and is styled with typography read from the theme's composition local. Both slots
 * default to empty lambdas, and onClick defaults to a no-op, so a caller may pass only the four
 * resource ids.
 */
package onboarding2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.OmniPrimaryButton
import app.ui.theme.AppTypography

@Composable
fun PrimaryButton(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes buttonTextRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    headerContent: @Composable () -> Unit = ComposableSingletons.transparentContent,
    footerContent: @Composable () -> Unit = ComposableSingletons.defaultContent,
) {
    // The caller's modifier applies only to the column; each child starts from a fresh Modifier.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(titleRes),
            style = AppTypography.localTypography.current.h1,
        )

        Text(
            text = stringResource(descriptionRes),
            style = AppTypography.localTypography.current.mediumParagraph,
        )

        headerContent()

        // weight(1f) gives the icon whatever height the fixed-size children leave.
        // ContentScale.Inside shrinks it to fit and never enlarges it. A null contentDescription
        // keeps it out of accessibility announcements.
        Image(
            painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.weight(1f), contentScale = ContentScale.Inside)

        footerContent()

        OmniPrimaryButton(
            onClick = onClick,
            modifier = Modifier.height(56.dp),
            content = {
                Text(
                    text = stringResource(buttonTextRes),
                    style = AppTypography.localTypography.current.mediumParagraphBold,
                )
            },
        )
    }
}
