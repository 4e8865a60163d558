/*
 * Keeps map state in a process-wide concurrent map keyed by string: whether the initial location
 * was set, and the camera position, which defaults to 0,0 at zoom 0.
 */
package app.map.cluster

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.ConcurrentHashMap

internal object MapStateStore {
    data class State(
        val initialLocationSet: Boolean = false,
        val position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
    )

    val states = ConcurrentHashMap<String, State>()
}
