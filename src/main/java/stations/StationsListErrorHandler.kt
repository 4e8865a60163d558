package stations

import timber.log.Timber

/**
 * Errors are only logged, and filteredStations keeps its last value.
 */
fun StationsListErrorHandler(): (Throwable) -> Unit =
    { e ->
        Timber.e(e, "Failed to get applied filters!")
    }
