/*
 * Provides two building blocks for the fuel setup screens. The first is a pill-shaped cancel
 * control that shows a localized label and then a tinted cancel icon. The second is a header that
 * stacks the shared fuel top bar above a full-width progress bar. The header animates toward each
 * new progress value instead of jumping, so callers only pass the target fraction. Both read
 * colors and typography from composition locals.
 */
package app.fuel.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.LinearProgressIndicator
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import app.velmetro.presentation.FuelTopBar

/**
 * A button implementation that combines an icon and a text into the button.
 *
 * @param enabled controls the enabled state of the button. When `false`, this button will not be
 * clickable.
 * @param onClick will be called when the user clicks the button.
 */
@Composable
fun CancelButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The caller's modifier comes first, and the clip comes before clickable, so the press ripple
    // is clipped to the circle instead of a rectangle.
    Row(
        modifier =
            modifier
                .clip(CircleShape)
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacers are children inside the clickable row, so this 8dp gap and the others still
        // respond to taps.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.fuel_setup_button_cancel),
            style = LocalTypography.current.mediumParagraph
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The content description is null because the text next to the icon already names the
        // action.
        Icon(
            painter =
                painterResource(
                    id = R.drawable.ic_cancel
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .size(16.dp),
            tint = AppColorsLocal.current.iconTint,
        )
        // This trailing spacer keeps the icon 8dp from the rounded edge, matching the leading gap
        // before the label.
        Spacer(modifier = Modifier.width(8.dp))
    }
}

@Composable
fun BackHeader(
    progress: Float,
    label: String,
    onBackClick: () -> Unit,
    topBarAction: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // When progress changes, animatedProgress moves from its current value to the new target with
    // the default animation spec; on first composition it starts at progress itself.
    val animatedProgress by animateFloatAsState(
        targetValue = progress
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null topBarAction is passed through unchanged, so deciding what a missing action means
        // is left to the top bar.
        FuelTopBar(
            title = label,
            onBackClick = onBackClick,
            modifier = Modifier.fillMaxWidth(),
            topBarAction = topBarAction
        )
        // The indicator takes a fraction from 0 to 1, so 0.5 fills half of the full width.
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
