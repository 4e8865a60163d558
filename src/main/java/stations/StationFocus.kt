package stations

import app.model.Station

/**
 * The station the map and the station row should show, and which of them asked for it.
 */
data class StationFocus(
    val station: Station,
    val source: StationSource = StationSource.MAP,
)

enum class StationSource {
    /** A marker tapped on the map. */
    MAP,

    /** The station row snapped to a card. */
    SCROLLER,

    /** The map moved so the focused station left the view. */
    VIEWPORT,
}
