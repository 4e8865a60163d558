package stations

import app.model.Station

/**
 * Each emission overwrites searchResults. Nothing is merged with the previous list.
 */
fun StationsStateUpdater(
    viewModel: StationsViewModel,
): (List<Station>) -> Unit =
    { stations ->
        viewModel.searchResults.value = stations
    }
