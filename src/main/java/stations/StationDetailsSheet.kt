package stations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.station.StationDetailsBottomSheet
import app.ui.content.withRoundedBackground

/**
 * Inside a navigation destination the view model store owner is its back stack entry, which holds
 * the {stationId} argument.
 */
@Composable
fun StationDetailsSheet(
    paddingValues: State<PaddingValues>,
    entry: NavBackStackEntry? = LocalViewModelStoreOwner.current as? NavBackStackEntry,
) {
        val stationId = entry?.arguments?.getLong("stationId") ?: -1L
        StationDetailsBottomSheet(
            stationId = stationId,
            modifier = Modifier
                .fillMaxWidth()
                .withRoundedBackground()
                .padding(bottom = paddingValues.value.calculateBottomPadding())
                .height(LocalConfiguration.current.screenHeightDp.dp - 48.dp),
        )
}
