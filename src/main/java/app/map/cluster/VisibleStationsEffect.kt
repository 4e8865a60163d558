/*
 * After the camera settles, finds the stations in view, reports when that list changes, and
 * focuses the station nearest the current location when the focused one is out of view. A station
 * counts as visible only if it is inside the viewport and any cluster holding it is too.
 */
package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.model.Station
import app.model.StationItem
import geo.distanceTo
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import stations.StationSource
import stations.StationFocus
import timber.log.Timber

@Composable
fun VisibleStationsEffect(
    map: CameraPositionState,
    stations: List<Station>,
    onVisibleChanged: (List<Station>) -> Unit,
    currentLocation: LatLng?,
    onStationSelected: (StationFocus) -> Unit,
    clusterManager: MutableState<StationClusterManager?>,
    visibleStations: MutableState<List<Station>>,
    selectedStation: MutableState<StationFocus?>
) {
    LaunchedEffect(map.isMoving, stations, clusterManager.value) {
        // Without a projection there are no visible bounds to test.
        val projection = map.projection ?: return@LaunchedEffect

        if (map.isMoving) return@LaunchedEffect

        val visible = stations.filter { station ->
            projection.visibleRegion.latLngBounds.contains(station.position).let { contained ->
                if (contained)
                    // With no cluster manager yet, the station counts as not visible; if no
                    // cluster contains its item, it counts as visible. The lookup matches only an
                    // item built with selected false.
                    clusterManager.value?.let {
                        check(it.renderer is ClusterRenderer) { "Unsupported renderer! Please use ClusterRenderer!" }
                        val clusterContainingItem = (it.renderer as ClusterRenderer).clusters
                            .orEmpty()
                            .find { cluster -> cluster.items.contains(StationItem(station, false)) }
                            ?: return@let true
                        projection.visibleRegion.latLngBounds.contains(clusterContainingItem.position).let { cContained ->
                            if (cContained.not())
                                Timber.d("Station %s is within bounds but its cluster is not!", station)
                            cContained
                        }
                    } ?: false
                else false
            }
        }.also {
            if (visibleStations.value != it) onVisibleChanged(it)
            // Kept in state so the next run compares against this list.
            visibleStations.value = it // For remember
        }

        // A replacement is picked only with a known location, a non-empty visible list and a focus
        // outside it; visible stations 1 km and 3 km away pick the 1 km one.
        with(!visible.contains(selectedStation.value?.station) && visible.isNotEmpty()) {
            currentLocation
                ?.takeIf { this@with }
                ?.let { position ->
                    visible.minBy { current -> current.distanceTo(position) } }?.let {
                    onStationSelected.invoke(StationFocus(station = it, source = StationSource.VIEWPORT))
                }
        }
    }
}
