/*
 * Frames all stations: after a short pause, passes the corners of their bounding box to
 * animateToBoundsOf with a padding of 20, unless the list is empty or styling is on.
 */
package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.model.Station
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun CameraBoundsEffect(
    map: CameraPositionState,
    stations: List<Station>,
    doStyling: Boolean
) {
    LaunchedEffect(stations, doStyling) {
        // Returning early also keeps minOf and maxOf below from throwing on an empty list.
        if (stations.isEmpty() || doStyling) return@LaunchedEffect

        // Example: stations at (10, 20) and (12, 18) give corners (10, 18) and (12, 20).
        val minLongitude = stations.minOf { it.position.longitude }
        val maxLongitude = stations.maxOf { it.position.longitude }
        val minLatitude = stations.minOf { it.position.latitude }
        val maxLatitude = stations.maxOf { it.position.latitude }

        delay(250.milliseconds)

        animateToBoundsOf(
            map,
            LatLng(minLatitude, minLongitude),
            *arrayOf(LatLng(maxLatitude, maxLongitude)),
            padding = 20
        )
    }
}
