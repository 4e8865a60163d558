package app.stations.controls

/**
 * How the stations tab shows its stations: on the map or as a list.
 */
enum class StationViewMode {
    MAP,
    LIST,
}
