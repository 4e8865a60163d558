/*
 * Gives navigation the content of the closest-station sheet. It reads StationsViewModel from Koin,
 * takes the last of its recent stations and shows that station's details. The sheet is 48dp
 * shorter than the screen height.
 */
package stations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.station.StationDetailsBottomSheet
import app.ui.content.withRoundedBackground
import org.koin.androidx.compose.koinViewModel

/**
 * With no recent station the sheet gets id -1. The back-stack entry passed in is not read.
 */
object StationsSheetComposables {
    /**
     * The closest-station sheet: the station opened last, which the home card adds to the recent
     * stations before it navigates here.
     */
    val bottomSheetComposable: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val viewModel = koinViewModel<StationsViewModel>()
        val station = viewModel.recentStations.value.lastOrNull()
        StationDetailsBottomSheet(
            stationId = station?.id ?: -1L,
            modifier = Modifier
                .fillMaxWidth()
                .withRoundedBackground()
                .height(LocalConfiguration.current.screenHeightDp.dp - 48.dp),
        )
    }
}
