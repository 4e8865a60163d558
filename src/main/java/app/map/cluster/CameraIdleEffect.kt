/*
 * Whenever the camera stops moving or a new cluster manager is set, calls onCameraIdle on that
 * manager; moving or missing managers are skipped.
 */
package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState

@Composable
fun CameraIdleEffect(
    map: CameraPositionState,
    clusterManager: MutableState<StationClusterManager?>,
) {
    LaunchedEffect(map.isMoving, clusterManager.value) {
        if (map.isMoving) return@LaunchedEffect
        (clusterManager.value ?: return@LaunchedEffect).onCameraIdle()
    }
}
