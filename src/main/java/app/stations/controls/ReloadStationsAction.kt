/*
 * Reload action that gives the repository the captured filter groups after resetFilters, launched
 * in the given scope. FilterFailureReceiver sets up the options so that a failure is logged.
 */
package app.stations.controls

import app.filters.resetFilters
import app.model.StationFilterGroup
import stations.data.StationRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class ReloadStationsAction(
    val repository: StationRepository,
    val scope: CoroutineScope,
    val stations: List<StationFilterGroup>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        repository.launchAsync(
            scope,
            stations.resetFilters(),
            FilterFailureReceiver
        )
    }
}
