/*
 * Handles a quick-filter tap in three steps: it sends a QuickFilterUsed event, toggles the chosen
 * filter inside the group that holds it, then relaunches the station search with the rebuilt group
 * list. The captured list is left as it is, and a new list is built for each tap.
 */
package app.stations.controls

import app.events.StationSearchEvent
import app.events.EventSink
import app.filters.withToggledFilter
import app.model.StationFilter
import app.model.StationFilterGroup
import stations.data.StationRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class StationUpdateHandler(
    val stations: List<StationFilterGroup>,
    val scope: CoroutineScope,
    val favoritesRepository: EventSink,
    val stationRepository: StationRepository
) : Lambda<Unit>(1), (StationFilter) -> Unit {
    override fun invoke(selected: StationFilter) {

        favoritesRepository.dispatch(
            StationSearchEvent.QuickFilterUsed(selected.filter)
        )

        // Groups that do not contain the selected filter are kept as the same instance. If no
        // group contains it, the search is relaunched with unchanged groups.
        val updated = stations.map { group ->

            group.takeIf { selected in it.filters }?.withToggledFilter(selected)
                ?: group
        }

        stationRepository.launchAsync(
            scope,
            updated,
            FilterFailureReceiverAlt
        )
    }
}
