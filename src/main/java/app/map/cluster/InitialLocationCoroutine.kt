/*
 * Moves the camera to the initial location at zoom 12 once the map has loaded. A shared flag makes
 * sure this happens only while the flag is still false.
 */
package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import timber.log.Timber

@Composable
internal fun SetInitialLocation(
    initialLocation: LatLng?,
    isMapReady: Boolean,
    cameraPositionState: CameraPositionState,
    initialLocationSet: MutableState<Boolean>,
) {
    // Either key can change first, and each change restarts the effect. This covers a location
    // that arrives after the map is ready, and a map that becomes ready after the location
    // arrives.
    LaunchedEffect(initialLocation, isMapReady) {
        // The initial location is applied only once per map id
        if (isMapReady && initialLocation != null && !initialLocationSet.value) {
            Timber.d("Will set initial location to %s", initialLocation)
            // The flag is set before the move, so a failing move is logged once and not tried
            // again when the effect restarts.
            initialLocationSet.value = true
            try {
                cameraPositionState.move(
                    CameraUpdateFactory.newLatLngZoom(
                        initialLocation,
                        12f,
                    )
                )
            } catch (e: Throwable) {
                Timber.e(e, "Failed to move camera to new bounds!")
            }
        }
    }
}
