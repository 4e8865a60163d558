/*
 * Draws one service icon at a fixed 24.dp with the theme's onSurface tint; label becomes the
 * content description that accessibility services read aloud.
 */
package app.stations.cards

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun ServiceIcon(
    painter: Painter,
    label: String
) {
    Icon(
        painter = painter,
        contentDescription = label,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colors.onSurface
    )
}
