/*
 * Draws one station row as a full-width card, inset 16dp on each side. A tap hands the station
 * back through onStationDetailsClick.
 */
package stations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Station
import app.model.StationWithDistance
import app.stations.cards.StationCard
import com.google.android.gms.maps.model.LatLng

/**
 * One station of the list: its card, opening the station's details on a tap.
 */
@Composable
fun StationListItem(
    item: StationWithDistance,
    userLocation: LatLng?,
    onStationDetailsClick: (Station) -> Unit,
) {
    // The item's own distance is not used here; the card gets the raw user position instead.
    StationCard(
        station = item.station,
        position = userLocation,
        onClick = { onStationDetailsClick(item.station) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
}
