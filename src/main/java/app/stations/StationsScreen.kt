/*
 * Renders the stations list from view-model state. StationsScreen reads four values from the view
 * model and passes them to StationsList as plain data. StationsList turns a non-Loaded stations
 * state into an empty list. The search query picks which sections appear: recent and all stations
 * when it is blank, search results otherwise. stationSection adds a sticky header and keyed
 * station cards for each section, and handles the empty case.
 */
package app.stations

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource
import geo.withDistanceTo
import stations.StationsViewModel
import app.stations.cards.StationCard
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.LocalAppColors
import app.ui.theme.AppTypography
import app.model.Station
import uistate.UiState

@Composable
fun StationsPreview(
    modifier: Modifier = Modifier
) {
    // Used through mapPreviewContent, this Surface is what an empty search-results section shows.
    Surface(modifier = modifier) {
        StationsComposables.noResultsPreviewContent()
    }
}

@Composable
fun StationsScreen(
    latLng: LatLng?,
    onDetailsClick: (Station) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: StationsViewModel = koinViewModel(),
) {
    val recentStations = viewModel.recentStations.value
    val allStations = viewModel.stationsUiState.value
    val searchResults = viewModel.searchResults.value
    val searchQuery = viewModel.searchQuery.value
    StationsList(
        latLng = latLng,
        recentStations = recentStations,
        allStations = (allStations as? UiState.Loaded)?.value ?: emptyList(),
        searchResults = searchResults,
        searchQuery = searchQuery,
        modifier = modifier,
        contentPadding = contentPadding,
        onDetailsClick = onDetailsClick,
    )
}

/*
 * A blank search query shows the recent stations followed by all stations
 * (nearby stations when a location is known); otherwise the search results are shown.
 */
@Composable
fun StationsList(
    recentStations: List<Station>,
    allStations: List<Station>,
    searchResults: List<Station>,
    searchQuery: String,
    latLng: LatLng?,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onDetailsClick: (Station) -> Unit
) {
    val recentHeader = stringResource(R.string.stations_list_header_latest)
    val allHeader = stringResource(R.string.stations_list_header_all)
    val nearbyHeader = stringResource(R.string.stations_list_header_nearby)
    val resultsHeader = stringResource(R.string.stations_list_header_results)
    // Keyed on both the list and the location, so withDistanceTo runs again only when one of them
    // changes; its wrappers are mapped back to plain Station objects.
    val sortedAllStations = remember(allStations, latLng) {
        allStations.withDistanceTo(latLng).map { it.station }
    }
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(bottom = contentPadding.calculateBottomPadding() + 16.dp),
    ) {
        // isBlank is also true for whitespace-only input, so a query of "  " still shows recent
        // and all stations.
        if (searchQuery.isBlank()) {
            stationSection(
                keyPrefix = "latest",
                header = recentHeader,
                stations = recentStations,
                onDetailsClick = onDetailsClick,
                latLng = latLng,
                emptyContent = null,
            )
            stationSection(
                keyPrefix = "all",
                header = if (latLng == null) allHeader else nearbyHeader,
                stations = sortedAllStations,
                onDetailsClick = onDetailsClick,
                latLng = latLng,
                emptyContent = null,
            )
        } else {
            stationSection(
                keyPrefix = "results",
                header = resultsHeader,
                stations = searchResults,
                onDetailsClick = onDetailsClick,
                latLng = latLng,
                emptyContent = StationsComposables.mapPreviewContent,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.stationSection(
    keyPrefix: String,
    header: String,
    stations: List<Station>,
    latLng: LatLng?,
    emptyContent : (@Composable () -> Unit)?,
    onDetailsClick: (Station) -> Unit,
) {
    // There are three outcomes: stations present gives a header plus cards; empty with a fallback
    // gives a header plus the fallback; empty without a fallback adds nothing.
    if (stations.isEmpty()) {
        if (emptyContent != null) {
            // This header has no background Box, unlike the header used when stations are present.
            stickyHeader {
                Text(
                    text = header,
                    style = AppTypography.current.h4,
                    modifier = Modifier.padding(16.dp)
                )
            }
            item {
                emptyContent()
            }
        }
        return
    }
    stickyHeader {
        // The opaque background stops cards that scroll under the pinned header from showing
        // through the text.
        Box(modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.background)) {
            Text(
                text = header,
                style = AppTypography.current.h4,
                modifier = Modifier.padding(16.dp)
            )
        }
    }
    items(
        count = stations.size,
        key = { index -> "$keyPrefix:${stations[index].id}" },
        contentType = { "station" }
    ) { index ->
        val station = stations[index]
        StationCard(
            station = station,
            onClick = {
                onDetailsClick.invoke(station)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            position = latLng
        )
    }
}
