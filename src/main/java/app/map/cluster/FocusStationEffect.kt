/*
 * Loads the station items into the cluster manager, then updates which item is selected to match
 * each focus the flow sends, re-clustering after every change.
 */
package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.StationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import stations.StationFocus
import timber.log.Timber

@Composable
fun FocusStationEffect(
    mapState: MutableState<StationClusterManager?>,
    items: SnapshotStateList<StationItem>,
    selectedStation: Flow<StationFocus>
) {
    // Runs again only when a different cluster manager is set, so the flow collection restarts
    // with it.
    LaunchedEffect(mapState.value) {
        (mapState.value ?: return@LaunchedEffect).let { clusterManager ->
            val hash = items.hashCode()
            // minClusterSize holds the hash of the last loaded item list; the manager is cleared
            // and refilled only when the current hash differs.
            if (hash != clusterManager.minClusterSize) {
                clusterManager.minClusterSize = hash
                clusterManager.clearItems()
                clusterManager.addItems(items)

                clusterManager.cluster() // Clusters will change -> map clusters
            }

            // collectLatest drops work for an older focus as soon as a newer one arrives.
            selectedStation.collectLatest { station ->
                val item = items.firstOrNull { it.selected }
                Timber.d("Focus station %s - no of items is %d", station, items.size)

                // Nothing changes when the selected item already holds the focused station;
                // otherwise the first selected item is unselected and the first item for the
                // focused station is selected, each swap made in both the list and the manager.
                if (item == null || item.station != station.station) {
                    items.indexOfFirst { it.selected }.takeIf { it > -1 }?.let {
                        val found = items[it]
                        val updated = found.copy(selected = false)
                        items[it] = updated
                        clusterManager.replaceItem(found, updated)
                    }

                    items.indexOfFirst { it.station == station.station }.takeIf { it > -1 }?.let {
                        val found = items[it]
                        val updated = found.copy(selected = true)
                        items[it] = updated
                        clusterManager.replaceItem(found, updated)
                    }

                    clusterManager.cluster() // Clusters will change -> map clusters
                }
            }
        }
    }
}
