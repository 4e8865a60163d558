/*
 * On the map, builds the station cluster manager the first time and stores it in the shared
 * holder. It then follows the location flow and animates the camera to each location it receives.
 */
package app.map.cluster

import android.content.Context
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapsComposeExperimentalApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import stations.StationFocus
import timber.log.Timber

@OptIn(MapsComposeExperimentalApi::class)
@Composable
internal fun MapSetupEffect(
    ctx: Context,
    setLocation: Flow<Location>,
    persistentMapHolder: MutableState<StationClusterManager?>,
    onStationClick: (StationFocus) -> Unit,
    cameraPositionState: CameraPositionState,
) {
    MapEffect { map ->
        if (persistentMapHolder.value == null) {
            val newManager = initClusterManager(ctx, map) {
                ClusterManagerInitializer(onStationClick)
            }
            persistentMapHolder.value = newManager
        }

        Timber.d("Will collect goToLocation")
        // collectLatest cancels a camera animation that is still running when a newer location
        // arrives. It suspends while the flow stays active, so it must stay last in the block.
        setLocation.collectLatest { loc ->
            GoToLocationCoroutine(cameraPositionState, loc)
        }
    }
}
