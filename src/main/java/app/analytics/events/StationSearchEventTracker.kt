/*
 * Logs station search use: the start of a search, and each use of a quick filter together with the
 * chosen filter.
 */
package app.analytics.events

import app.events.Event
import app.events.StationSearchEvent
import kotlin.reflect.KClass

class StationSearchEventTracker : BaseEventTracker<StationSearchEvent>() {

  override val eventType: KClass<StationSearchEvent> = StationSearchEvent::class

  override fun handle(event: Event) {
    when (event) {
      is StationSearchEvent.QuickFilterUsed -> {
        logEvent("find_station_quick_filter_usage") {
          // The filter goes in as given under one key, so the event name stays the same for every
          // filter.
          param("filter", event.filter)
        }
      }

      is StationSearchEvent.SearchInitiated -> {
        logEvent("station_search_initiated") {}
      }
    }
  }
}
