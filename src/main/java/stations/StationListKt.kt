/*
 * Shows stations as a scrolling list with a map-switch button floating over its bottom-end corner.
 * Each station is first paired with its distance to the user's location, and the list is then
 * narrowed by a case-insensitive name query. Each stage is cached with remember, so it reruns only
 * when its own inputs change. Rows are keyed by station id and drawn by StationListItem.
 */
package stations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.modifier.coloredShadow
import app.ui.content.TextButton
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber
import app.model.Station
import geo.withDistanceTo

@Composable
fun StationList(
    stations: List<Station>,
    userLocation: LatLng?,
    switchToMap: () -> Unit,
    onStationDetailsClick: (Station) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    listState: LazyListState = rememberLazyListState(),
    query: String = "",
) {
    // Recomputed only when the station list or the location changes, not when the query changes.
    val withDistance = remember(stations, userLocation) {
        Timber.d("Will update withDistance with %d stations and %s location.", stations.size, userLocation)
        stations.withDistanceTo(userLocation)
    }
    // Keyed on the distance list and the query, so typing refilters without recomputing distances.
    // For example, the query " Cen " matches a station named "Central Park".
    val filtered = remember(withDistance, query) {
        Timber.d("Will refilter due to withDistance or query change. Query is %s", query)
        if (query.isBlank()) {
            withDistance
        } else {
            // Names and the trimmed query are lowercased before matching. A blank query keeps
            // every station.
            withDistance.filter { it.station.name.lowercase().contains(query.trim().lowercase()) }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd,
    ) {
        // The bottom padding adds 64dp to the outer inset so the last row can scroll clear of the
        // 40dp button, which sits 8dp above the same inset. A 24dp inset gives 88dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp, bottom = contentPadding.calculateBottomPadding() + 64.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = true,
        ) {
            // Station ids must be unique within filtered, because lazy list keys may not repeat.
            items(
                items = filtered,
                key = { it.station.id },
            ) { item ->
                StationListItem(item, userLocation, onStationDetailsClick)
            }
        }

        TextButton(
            onClick = { switchToMap() },
            modifier =
                Modifier
                    .coloredShadow(Color(0xFF303A51), 0.3f)
                    .padding(
                        bottom = contentPadding.calculateBottomPadding() + 8.dp
                    )
                    .height(40.dp),
            content = mapButtonComposable,
        )
    }
}
