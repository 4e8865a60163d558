package stations

import timber.log.Timber

/**
 * Every emission, even an empty list, replaces uiState with Loaded.
 */
fun FilteredStationsCollector(
    viewModel: StationsViewModel,
): (List<Station>) -> Unit =
    { stations ->
        Timber.d("Got filtered stations: %d", stations.size)
        viewModel.uiState.value = UiState.Loaded(stations)
    }
