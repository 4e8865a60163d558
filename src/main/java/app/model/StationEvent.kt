/*
 * Two cases: Closed carries no data, and AtStation carries a station.
 */
package app.model

sealed class StationEvent {
    object Closed : StationEvent()
    data class AtStation(val station: Station) : StationEvent()
}
