package stations

import app.model.StationFilterGroup

/**
 * Each emission of the applied filter groups replaces filteredStations.
 */
fun StationsListSuccessHandler(
    viewModel: StationsViewModel,
): (List<StationFilterGroup>) -> Unit =
    { groups ->
        viewModel.filteredStations.value = groups
    }
