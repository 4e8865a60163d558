package stations

/**
 * Each emission overwrites stations. Nothing is merged with the previous list.
 */
fun StationsStateUpdater(
    viewModel: StationsViewModel,
): (List<Station>) -> Unit =
    { stations ->
        viewModel.stations.value = stations
    }
