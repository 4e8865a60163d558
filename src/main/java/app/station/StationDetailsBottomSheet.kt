/*
 * Loads one station by id and shows it in a bottom sheet along with the device location.
 * StationDetailsBottomSheet keeps the fetched station and the last received coordinates in Compose
 * state. It starts the fetch and a location effect, then passes both values to StationMap.
 * StationMap shows a loading overlay until the station arrives and sends back presses and close
 * taps to upward navigation.
 */
package app.station

import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.map.cluster.toLatLng
import app.model.Station
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.ui.content.LoadingOverlay
import app.ui.content.BottomSheetShape
import logging.AppLogger
import com.google.android.gms.maps.model.LatLng
import location.LocationCallbacks
import location.LocationEffect
import location.NoOpExceptionHandler
import org.koin.compose.koinInject
import rewards.loading.ProductByIdFlowBase
import usecase.invokeIn

@Composable
fun StationDetailsBottomSheet(
    stationId: Long,
    modifier: Modifier = Modifier,
    productByIdFlow: ProductByIdFlowBase = koinInject(),
    navigateUseCase: NavigateUseCaseBase = koinInject(),
) {
    // Keyed on stationId, so a new id starts again from null and the loading overlay shows until
    // the new fetch succeeds.
    val station = remember(stationId) { mutableStateOf<Station?>(null) }
    val latLng = remember { mutableStateOf<LatLng?>(null) }
    // Keyed on station.value, so a new callbacks object is built once the station loads or
    // changes; a null location sets latLng back to null instead of keeping an older fix.
    val locationCallbacks = remember(station.value) {
        mutableStateOf(
            LocationCallbacks(
                onLocation = { location: Location? ->
                    AppLogger.debug("Initial location received is %s.", location)
                    latLng.value = location?.toLatLng()
                },
                onFailure = NoOpExceptionHandler.Instance,
            )
        )
    }
    // The fetch restarts only when stationId changes; on error the station stays null and the
    // loading overlay stays up.
    LaunchedEffect(stationId) {
        productByIdFlow.launchAsync(this, stationId) {
            onSuccess = { station.value = it }
            onError { throwable ->
                AppLogger.e(throwable, "Failed to fetch station details for id=%d!", stationId)
            }
        }
    }

    LocationEffect(callbacks = locationCallbacks.value)
    StationMap(station.value, latLng.value, modifier, navigateUseCase)
}

@Composable
fun StationMap(
    station: Station?,
    latLng: LatLng?,
    modifier: Modifier = Modifier,
    navigateUseCase: NavigateUseCaseBase = koinInject(),
) {
    val scope = rememberCoroutineScope()
    // Back press and the close action both navigate up through the same remembered scope.
    BackHandler { navigateUseCase.invokeIn(scope, UpDestination) }
    if (station == null) {
        Surface(modifier = modifier, shape = BottomSheetShape) {
            LoadingOverlay(visible = true)
        }
    } else {
        StationDetails(
            station = station,
            location = latLng,
            onClose = { navigateUseCase.invokeIn(scope, UpDestination) },
            modifier = modifier,
        )
    }
}
