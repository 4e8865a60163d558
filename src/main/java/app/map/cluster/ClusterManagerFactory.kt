package app.map.cluster

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.model.StationMarker
import com.google.android.gms.maps.GoogleMap

/**
 * A cluster manager for the map with the station renderer, each marker drawn from its brand's
 * icon, and marker taps handed to it; configure adds the listeners.
 */
internal fun initClusterManager(
    context: Context,
    map: GoogleMap,
    configure: StationClusterManager.() -> Unit,
): StationClusterManager = StationClusterManager(context, map).apply {
    val descriptors = LinkedHashMap<StationMarker, StationBitmapDescriptors>()
    StationMarker.entries.forEach {
        descriptors[it] = StationBitmapDescriptors(context, it.iconRes, DpSize(48.dp, 48.dp), it.iconRes, DpSize(70.dp, 70.dp))
    }
    renderer = ClusterRenderer(context, map, this, descriptors)
    map.setOnMarkerClickListener(this)
    configure()
}
