/*
 * Home screen card for the nearest station. doReload asks LocationProvider for a position, looks
 * up the station with StationHomeUseCase, and stores both in Compose state that Content reads, so
 * the card redraws when they change. handleError replaces the station with an error state. A tap
 * on the station first records it as a recent station, then opens its details, in that order
 * within one coroutine.
 */
package app.home.station

import account.ui.ScreenFeature
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.location2.LocationProvider
import app.model.Station
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.TabDestination
import com.google.android.gms.maps.model.LatLng
import domain.stations.AddRecentTorviRo
import features.FeatureScope
import kotlinx.coroutines.launch
import loading.LoadState
import stations.StationsDestinations
import stations.home.StationHomeUseCase
import uistate.UiState

/**
 * The station closest to the device, asked of the backend for the current position; without a
 * position there is no station to show.
 */
class ClosestStationHomeScreenFeature(
    private val navigationController: NavigateUseCaseBase,
    private val locationProvider: LocationProvider,
    private val getStationsUseCase: StationHomeUseCase,
    private val navigateUseCase: NavigateUseCaseBase,
    private val addRecentTorviRo: AddRecentTorviRo,
) : ScreenFeature(1, FeatureScope()) {

    /**
     * Null until the first reload, and null again after any reload that finds no position.
     */
    private val userLocation = mutableStateOf<LatLng?>(null)
    /**
     * Idle before the first reload. Afterwards it is Loaded, Empty or Error.
     */
    private val closestStation = mutableStateOf<UiState<Station>>(UiState.IdleState())

    @Composable
    override fun Content(modifier: Modifier) {
        // Permission state is collected from the provider's updates. The stations tab link goes
        // through navigationController, while details go through navigateUseCase.
        ClosestStationCard(
            locationPermission = locationProvider.updates.collectAsState().value,
            userLocation = userLocation.value,
            closestStation = closestStation.value,
            goToStations = { navigationController.launchAsync(scope, TabDestination.StationsTab) },
            showClosestStationDetails = ::showDetails,
            modifier = modifier,
        )
    }

    override suspend fun doReload() {
        val location = locationProvider.getLocation()
        userLocation.value = location
        val station = location?.let { getStationsUseCase(it) }
        // Both a missing position and a lookup that returns no station end as Empty.
        closestStation.value = if (station != null) UiState.Loaded(station) else UiState.Empty()
        // The feature counts as loaded even when no station was found.
        loadState.value = LoadState.LOADED
    }

    /**
     * A failed lookup (no location permission, or no position) shows the unknown-station card.
     */
    override fun handleError(cause: Throwable) {
        closestStation.value = UiState.Error()
    }

    /**
     * The station is added to the recent ones before its details open.
     */
    private fun showDetails() {
        // A tap before loading finishes, or after an error, returns here and does nothing.
        val station = (closestStation.value as? UiState.Loaded)?.value ?: return
        scope.launch {
            addRecentTorviRo(station)
            // Runs only after the recent-station call returns. If that call throws, the details
            // screen is not opened.
            navigateUseCase(StationsDestinations.ClosestStationDetails)
        }
    }
}
