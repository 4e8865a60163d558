/*
 * Draws the stations map for one id and connects its effects. The cached camera position and
 * initial-location flag are read from MapStateStore when an id is first used, and written back
 * when the map leaves composition. MapSetupEffect fills the shared cluster-manager holder, which
 * is then handed to the focus, visibility and camera-idle effects. isMapReady, set by onMapLoaded,
 * holds back the one-time initial camera move.
 */
package app.map.cluster

import android.location.Location
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState
import app.model.Station
import app.model.StationItem
import stations.StationFocus
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun StationsMap(
    id: String,
    modifier: Modifier,
    contentPadding: PaddingValues,
    isMyLocationEnabled: Boolean,
    initialLocation: LatLng?,
    stations: List<Station>,
    stationFocus: Flow<StationFocus>,
    requestFocus: (StationFocus) -> Unit,
    onStationsInView: (List<Station>) -> Unit,
    goToLocation: Flow<Location>,
) {
    val ctx = LocalContext.current

    // Cached state for this map id, created on first use
    val persisted = remember(id) {
        // getOrPut keeps one entry per id, so opening the same id again resumes its last saved
        // camera and flag.
        MapStateStore.states.getOrPut(id) { MapStateStore.State() }
    }

    // This is keyed by id, so switching ids builds a new camera state that starts at the stored
    // position for that id.
    val cameraPositionState = rememberCameraPositionState(key = id) {
        position = persisted.position
    }

    // This is not keyed by id, so the cluster manager stored in it is kept across id changes.
    val persistentMapHolder = remember { mutableStateOf<StationClusterManager?>(null) }

    // The list is rebuilt whenever stations changes by equality, and every item starts with its
    // flag false.
    val mapItems = remember(stations) {
        mutableStateListOf<StationItem>().apply {
            addAll(stations.map { StationItem(it, false) })
        }
    }

    val stationsInView = remember { mutableStateOf<List<Station>>(emptyList()) }
    val selectedStationState = remember { mutableStateOf<StationFocus?>(null) }
    // The flag is saveable, so it survives configuration changes. It is seeded from the store, so
    // an id that returns skips the initial move.
    val initialLocationSet = rememberSaveable(id) { mutableStateOf(persisted.initialLocationSet) }
    // Stays false until onMapLoaded fires, which keeps SetInitialLocation from acting.
    var isMapReady by remember { mutableStateOf(false) }

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(isMyLocationEnabled = isMyLocationEnabled),
        uiSettings = MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
        ),
        onMapLoaded = {
            Timber.d("StationsMap map ready.")
            isMapReady = true
        },
        contentPadding = contentPadding,
    ) {
        // Persist on disappear
        DisposableEffect("cameraStateCache", id) {
            // The dispose lambda captured the id, flag and camera state of this composition. On an
            // id change, the old map's values are therefore written under the old id.
            onDispose {
                MapStateStore.states[id] = MapStateStore.State(
                    initialLocationSet = initialLocationSet.value,
                    position = cameraPositionState.position
                )
            }
        }

        MapSetupEffect(
            ctx,
            goToLocation,
            persistentMapHolder,
            requestFocus,
            cameraPositionState
        )

        SetInitialLocation(initialLocation, isMapReady, cameraPositionState, initialLocationSet)

        MapEffect {
            WatermarkLayoutCoroutine(ctx)
        }

        // Gets the same holder, which MapSetupEffect fills on its first run.
        FocusStationEffect(persistentMapHolder, mapItems, stationFocus)

        VisibleStationsEffect(
            cameraPositionState,
            stations,
            onStationsInView,
            initialLocation,
            requestFocus,
            persistentMapHolder,
            stationsInView,
            selectedStationState
        )

        CameraIdleEffect(cameraPositionState, persistentMapHolder)

        SelectedStationEffect(stationFocus, selectedStationState)

        CameraBoundsEffect(cameraPositionState, stations, isMyLocationEnabled)
    }
}
