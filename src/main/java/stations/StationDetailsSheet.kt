/*
 * Supplies the content of the station details bottom sheet. It takes the station id from the back
 * stack entry and shows the sheet at full width with a rounded background. The sheet's height is
 * the screen height minus 48dp, so an 800dp screen gives 752dp, and the current bottom inset is
 * added as bottom padding.
 */
package stations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.station.StationDetailsBottomSheet
import app.ui.content.withRoundedBackground

/**
 * An entry with no arguments yields -1, but Bundle.getLong returns 0 when only the key is missing.
 */
fun StationDetailsSheet(paddingState: State<PaddingValues>): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    {
        val stationId = it.arguments?.getLong("stationId") ?: -1L
        StationDetailsBottomSheet(
            stationId = stationId,
            modifier = Modifier
                .fillMaxWidth()
                .withRoundedBackground()
                .padding(bottom = paddingState.value.calculateBottomPadding())
                .height(LocalConfiguration.current.screenHeightDp.dp - 48.dp),
        )
    }
