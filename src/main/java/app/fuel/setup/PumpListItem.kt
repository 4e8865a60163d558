/*
 * Draws one square pump tile that passes its pump to onPumpSelect when tapped. The caller decides
 * which tile is selected.
 */
package app.fuel.setup

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import app.velmetro.Pump

/** One pump of the grid: its number in a rounded square, outlined in the accent colour when selected. */
@Composable
internal fun PumpListItem(
    pump: Pump,
    selected: Boolean,
    isLastIndex: Boolean,
    pumpCount: Int,
    onPumpSelect: (Pump) -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    // Both colours come from the current theme's AppColorsLocal, so a selected tile is told apart
    // only by its outline colour.
    val borderColor = if (selected) AppColorsLocal.current.accent else AppColorsLocal.current.icon
    // aspectRatio(1f) makes the tile as tall as its grid cell is wide. The border is drawn on the
    // rounded shape, and clickable comes after clip, so the touch ripple stays inside the rounded
    // corners.
    Box(
        Modifier
            .aspectRatio(1f)
            .border(1.5.dp, borderColor, shape)
            .clip(shape)
            .clickable { onPumpSelect(pump) },
        contentAlignment = Alignment.Center,
    ) {
        Text(pump.label, style = LocalTypography.current.h1)
    }
}
