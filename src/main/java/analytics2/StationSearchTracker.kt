/*
 * Logs station search events to the table given at construction. Each handled subtype becomes a
 * named event sent through logEvent.
 */
package analytics2

import app.events.Event
import app.events.StationSearchEvent

class StationSearchTracker(private val defaultTable: String) : AnalyticsTracker<StationSearchEvent>() {

    override val tableName: String
        get() = defaultTable

    override val eventType get() = StationSearchEvent::class

    /**
     * Quick filter usage carries FilterParams, and search start sends no params. Events that match
     * no branch are not logged.
     */
    override fun handle(event: Event) {
        when (event) {
            is StationSearchEvent.QuickFilterUsed -> logEvent(
                "find_station_quick_filter_usage",
                FilterParams(event)
            )

            is StationSearchEvent.SearchInitiated ->
                logEvent("station_search_initiated", NoOpParams)
        }
    }
}
