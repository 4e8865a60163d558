/*
 * Copies the quick-filter event's filter value into the params map under the "filter" key.
 */
package analytics2

import app.events.StationSearchEvent

class FilterParams(private val event: StationSearchEvent.QuickFilterUsed) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    map["filter"] = event.filter
  }
}
