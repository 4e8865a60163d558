package app.map.source

import app.location2.LocationProvider
import kotlinx.coroutines.channels.ReceiveChannel
import location.LocationListener

internal class StationFlowAdapter(
    private val repository: LocationProvider
) : StationFlow() {
    /**
     * Returns the provider's update channel unchanged; the Unit argument is ignored.
     */
    override suspend fun createFlow(arg: Unit): ReceiveChannel<LocationListener?> {
        return repository.getUpdates()
    }
}
