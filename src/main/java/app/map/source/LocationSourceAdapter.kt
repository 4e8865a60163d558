package app.map.source

import app.location2.LocationProvider
import com.google.android.gms.maps.model.LatLng

internal class LocationSourceAdapter(
    private val repository: LocationProvider
) : LocationSource() {
    /**
     * Returns the provider's location as is, so null positions pass straight through.
     */
    override suspend fun execute(arg: Unit): LatLng? {
        return repository.getLocation()
    }
}
