/*
 * Fills the LazyRow with one StationCard per station, sized from the enclosing box's width, and
 * forwards each card's click to onStationClick with that card's station. An instance is used as
 * the LazyRow content lambda.
 */
package app.stations.controls

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Station
import app.stations.cards.StationCard
import com.google.android.gms.maps.model.LatLng

class StationsRowContent(
    private var stations: List<Station>,
    private var listState: BoxWithConstraintsScope,
    private var location: LatLng?,
    private var onStationClick: (Station) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = stations.size,
            contentType = { index -> NullStationMapper(stations.get(index)) }
        ) { index ->
            val station = stations.get(index)
            StationCard(
                station = station,
                position = location,
                onClick = {
                    onStationClick(station)
                },
                modifier = Modifier
                    .width(listState.maxWidth - 32.dp)
            )

        }
    }
}
