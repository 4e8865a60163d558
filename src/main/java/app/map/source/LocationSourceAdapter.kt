package app.map.source

import app.location2.LocationProvider
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.channels.ReceiveChannel

internal class LocationSourceAdapter(
    private val repository: LocationProvider
) : LocationSource() {
    /**
     * Returns the provider's location channel as is, so null positions pass straight through.
     */
    override suspend fun createFlow(arg: Unit): ReceiveChannel<LatLng?> {
        return repository.getLocation()
    }
}
