/*
 * Passes a LocationListener to the LocationProvider by calling setListener on it.
 */
package app.map.source

import app.location2.LocationProvider
import location.LocationListener

class StationActionAdapter internal constructor(
    private val repository: LocationProvider
) : StationAction() {
    override suspend fun execute(arg: LocationListener?) {
        // The non-null assertion throws NullPointerException when arg is null.
        return repository.setListener(arg!!)
    }
}
