package stations

import app.model.Station
import timber.log.Timber
import uistate.UiState

/**
 * Every emission, even an empty list, replaces stationsUiState with Loaded.
 */
fun FilteredStationsCollector(
    viewModel: StationsViewModel,
): (List<Station>) -> Unit =
    { stations ->
        Timber.d("Got filtered stations: %d", stations.size)
        viewModel.stationsUiState.value = UiState.Loaded(stations)
    }
