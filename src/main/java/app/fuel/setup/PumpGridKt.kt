/*
 * Lays out pumps in a lazy vertical grid of items and passes each item's tap to the caller's
 * onPumpSelect. The column count depends on how many pumps there are. Selection is held by the
 * caller, not here, so the highlight moves only after the caller passes a new selectedPump.
 */
package app.fuel.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.velmetro.Pump

@Composable
internal fun PumpGrid(
    selectedPump: Pump?,
    pumps: List<Pump>,
    onPumpSelect: (Pump) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    state: LazyGridState = rememberLazyGridState(),
) {

    // More than six pumps are laid out in three columns, otherwise two
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (pumps.size > 6) 3 else 2),
        modifier = modifier,
        state = state,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = contentPadding
    ) {
        items(
            items = pumps,
        ) { pump ->
            val isSelected = (selectedPump?.label == pump.label) && pumps.count() > 1
            // indexOf returns the first equal element, so with seven pumps the seventh gives index
            // 6, which equals lastIndex.
            val isLastIndex = pumps.indexOf(pump) == pumps.lastIndex

            PumpListItem(
                pump = pump,
                selected = isSelected,
                isLastIndex = isLastIndex,
                pumpCount = pumps.count(),
                onPumpSelect = onPumpSelect
            )
        }
    }
}
