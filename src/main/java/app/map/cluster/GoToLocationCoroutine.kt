/*
 * Suspends while animateTo moves the camera to the given Location at zoom 12, after toLatLng
 * converts the Location.
 */
package app.map.cluster

import android.location.Location
import com.google.maps.android.compose.CameraPositionState
import timber.log.Timber

internal suspend fun GoToLocationCoroutine(
    cameraPositionState: CameraPositionState,
    loc: Location
) {
    Timber.d("Will animate camera to new location.")
    val target = loc.toLatLng()
    animateTo(cameraPositionState, target, 12f)
}
