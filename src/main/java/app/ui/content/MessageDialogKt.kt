/*
 * Shows a message card that fades in and out as visible changes. White text fills the row beside a
 * 16 dp close icon, and tapping the icon calls onDismiss. The card keeps no state, so it stays on
 * screen until the caller passes visible as false.
 */
package app.ui.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

/**
 * A single message dialog with a close button
 */
@Composable
fun MessageDialog(
    visible: Boolean,
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When visible turns false, the content stays composed until fadeOut finishes, then leaves the
    // layout.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(AppColorsLocal.current.surface, RoundedCornerShape(16.dp))
        ) {
            // The 16 dp padding applies inside the rounded surface background, so text and icon
            // are inset from its edges.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // weight(1f) gives the text all width left after the icon, so long messages wrap
                // instead of pushing the icon off; the 8 dp end padding keeps a gap.
                Text(
                    text = message,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = Color.White,
                )
                // Only the 16 dp icon is clickable, so its size is the whole touch target for
                // dismissing.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onDismiss),
                    tint = Color.White,
                )
            }
        }
    }
}
