package domain.stations

import app.model.Station
import app.stores.StoreRepository

class AddRecentTorviRoImpl(private val stationRepository: StoreRepository): AddRecentTorviRo() {
    override suspend fun build(args: Station) {
        // Delegates straight to the repository, with no validation or deduplication here.
        stationRepository.addRecentStation(args)
    }
}
