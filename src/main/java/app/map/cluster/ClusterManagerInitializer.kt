/*
 * Makes a tap on a cluster item send StationFocus(item.station) to onClick, and returns true to
 * mark the tap as handled.
 */
package app.map.cluster

import stations.StationFocus
import app.model.StationItem
import com.google.maps.android.clustering.ClusterManager

internal fun ClusterManager<StationItem>.ClusterManagerInitializer(
    onClick: (StationFocus) -> Unit
) {
    setOnClusterItemClickListener { item ->
        onClick(StationFocus(item.station))
        true
    }
}
