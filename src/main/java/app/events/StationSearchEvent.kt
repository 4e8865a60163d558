package app.events

/** Events of the station search and its quick filters. */
sealed class StationSearchEvent : Event {
    data class QuickFilterUsed(val filter: String) : StationSearchEvent()

    object SearchInitiated : StationSearchEvent()
}
