/*
 * Implements that use case by saving the given Station through the store repository.
 */
package domain.stations

import app.model.Station
import app.stores.StoreRepository

class AddRecentTorviRoImpl(private val repository: StoreRepository): AddRecentTorviRo() {
    override suspend fun execute(args: Station) {
        repository.saveStore(args)
    }
}
