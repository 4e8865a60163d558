/*
 * Draws the stations tab from state held partly here and partly in StationsViewModel. The query
 * and the list-or-map mode are saved per screenKey. Focus and the device position live only while
 * the screen is composed. The map and the horizontal scroller share one focus flow, so a request
 * from either reaches both. One if-chain picks the content: search list first, then the list, else
 * the map with its scroller. Every station tap goes through openStation.
 */
package stations

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.location2.LocationProvider
import app.map.cluster.StationsMap
import app.model.Station
import app.navigation.usecase.NavigateUseCaseBase
import app.stations.controls.ControlsModeState
import app.stations.controls.NewStationViewState
import app.stations.controls.PopFilterAction
import app.stations.controls.SearchComposables
import app.stations.controls.SearchField
import app.stations.controls.StationViewMode
import app.stations.controls.StationsHorizontalScroller
import app.stations.controls.SwitchToListAction
import app.stations.controls.SwitchToMapAction
import app.ui.content.TextButton
import app.ui.theme.LocalAppColors
import com.google.android.gms.maps.model.LatLng
import domain.stations.UpdateStationSearchQueryUseCase
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import uistate.UiState
import usecase.invokeIn
import app.stations.StationsScreen as StationsSearchList

/**
 * The stations tab: a search row with the filters button, then the stations as a list sorted by
 * distance or on the map. While the search field has focus the recent stations and the search
 * results show instead. resultsState, when given, replaces the filtered stations.
 */
@Composable
fun StationsScreen(
    screenKey: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: StationsViewModel = koinViewModel(),
    resultsState: UiState<List<Station>>? = null,
    searchEnabled: Boolean = true,
    updateSearchQuery: UpdateStationSearchQueryUseCase = koinInject(),
    locationProvider: LocationProvider = koinInject(),
    navigateUseCase: NavigateUseCaseBase = koinInject(),
) {
    // Launches the navigation and search-query use cases from callbacks. The scope is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on screenKey, so each screen instance saves its own mode; a new one starts in list
    // mode. Its history drives the back handler below.
    val controls = rememberSaveable(screenKey, saver = ControlsModeState.Saver, init = NewStationViewState(StationViewMode.LIST))
    // Seeded once from the view model's query, then owned here. Typing updates the field at once
    // and also sends the text to the use case.
    var query by rememberSaveable(screenKey) { mutableStateOf(viewModel.searchQuery.value) }
    // Not saved, so after recreation the search list shows only if focus returns or a query
    // remains.
    var searching by remember { mutableStateOf(false) }
    // Stays null until a position is read; until then the list and map get no user position.
    val userLocation = remember { mutableStateOf<LatLng?>(null) }
    // Each new permission value restarts the effect below.
    val permission by locationProvider.updates.collectAsState()
    // A position is asked for again when the permission changes; without one the list keeps its order.
    LaunchedEffect(permission) {
        // runCatching turns a failed lookup into a null position instead of crashing the effect.
        userLocation.value = runCatching { locationProvider.getLocation() }.getOrNull()
    }
    // While the controls have history, back pops a filter step; with empty history the normal back
    // applies.
    BackHandler(enabled = controls.history.isNotEmpty(), onBack = PopFilterAction(controls))
    // Results given by the caller win over the view model's stations.
    val stationsState = resultsState ?: viewModel.stationsUiState.value
    // Any state other than Loaded, such as idle or loading, yields an empty list, so the list and
    // map show no stations.
    val stations = (stationsState as? UiState.Loaded)?.value ?: emptyList()
    // One extra buffer slot lets tryEmit from a click return without suspending. If a second
    // request comes before the first is taken, tryEmit returns false and that request is lost.
    val focus = remember { MutableSharedFlow<StationFocus>(extraBufferCapacity = 1) }
    // Remembered at screen level, so the scroller's last focus and snapped card survive switching
    // to the list and back.
    val lastFocus = remember { mutableStateOf<StationFocus?>(null) }
    val snappedStation = remember { mutableStateOf<Station?>(null) }
    // Adds the station to the recent ones, then opens its details route. For example, id 42 gives
    // stations/details/42.
    val openStation: (Station) -> Unit = { station ->
        viewModel.onStationOpened(station)
        navigateUseCase.invokeIn(scope, StationsDestinations.Details.of(station.id))
    }

    // Only the top inset pads the column; the bottom inset is passed to whichever content shows.
    Column(modifier = modifier.padding(top = contentPadding.calculateTopPadding())) {
        // Without the search row, a non-blank query from the view model still selects the search
        // list below when no results were given.
        if (searchEnabled) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Focus drives searching, which swaps the content for the search list.
                SearchField(
                    value = query,
                    modifier = Modifier.weight(1f).height(48.dp).onFocusChanged { searching = it.isFocused },
                    placeholder = SearchComposables.placeholderContent,
                    backgroundColor = LocalAppColors.current.surface,
                    onValueChange = {
                        query = it
                        updateSearchQuery.invokeIn(scope, it)
                    },
                )
                // Opens the filters sheet route.
                TextButton(onClick = { navigateUseCase.invokeIn(scope, StationsDestinations.Filters) }) {
                    Text(stringResource(R.string.stations_filters_title))
                }
            }
        }
        val bottomPadding = PaddingValues(bottom = contentPadding.calculateBottomPadding())
        // The search list shows while the field is focused, or while a query remains and no
        // results were given. For example, query "abc" with resultsState null keeps the search
        // list after focus leaves. With resultsState set, the list or map shows instead.
        if (searching || (query.isNotBlank() && resultsState == null)) {
            StationsSearchList(
                latLng = userLocation.value,
                onDetailsClick = openStation,
                modifier = Modifier.fillMaxSize(),
                contentPadding = bottomPadding,
                viewModel = viewModel,
            )
        } else if (controls.mode == StationViewMode.LIST) {
            // The query reaches the list only when results were given; otherwise the list gets
            // empty text.
            StationList(
                stations = stations,
                userLocation = userLocation.value,
                switchToMap = SwitchToMapAction(controls),
                onStationDetailsClick = openStation,
                modifier = Modifier.fillMaxSize(),
                contentPadding = bottomPadding,
                query = if (resultsState != null) query else "",
            )
        } else {
            // The map fills the box, and the list button and scroller stack at its bottom centre
            // on top of it.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // onStationsInView is ignored and goToLocation never emits, so no viewport report
                // or location jump reaches this screen.
                StationsMap(
                    id = screenKey,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = bottomPadding,
                    isMyLocationEnabled = permission.granted,
                    initialLocation = userLocation.value,
                    stations = stations,
                    stationFocus = focus,
                    requestFocus = { focus.tryEmit(it) },
                    onStationsInView = {},
                    goToLocation = emptyFlow(),
                )
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    TextButton(onClick = SwitchToListAction(controls), content = listButtonComposable)
                    // Sits 8dp above the bottom inset. It requests focus through the same flow as
                    // the map, so a snapped card and a tapped marker reach the same collectors.
                    StationsHorizontalScroller(
                        modifier = Modifier.fillMaxWidth().padding(bottom = contentPadding.calculateBottomPadding() + 8.dp),
                        userLatLng = userLocation.value,
                        loading = stationsState,
                        lastFocus = lastFocus,
                        snappedStation = snappedStation,
                        stations = stations,
                        stationFocus = focus,
                        requestFocus = { focus.tryEmit(it) },
                        onStationDetailsClick = openStation,
                    )
                }
            }
        }
    }
}
