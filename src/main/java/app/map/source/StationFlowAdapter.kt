package app.map.source

import app.location2.LocationProvider
import kotlinx.coroutines.flow.Flow
import location.LocationListener

internal class StationFlowAdapter(
    private val repository: LocationProvider
) : StationFlow() {
    /**
     * Returns the provider's update flow unchanged; the Unit argument is ignored.
     */
    override suspend fun createFlow(arg: Unit): Flow<LocationListener?> {
        return repository.updates
    }
}
