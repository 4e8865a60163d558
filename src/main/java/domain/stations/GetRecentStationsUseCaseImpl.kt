package domain.stations

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.StateFlow

class GetRecentStationsUseCaseImpl(
    private val stationRepository: StoreRepository
) : GetRecentStationsUseCase() {
    override suspend fun execute(args: Unit): StateFlow<List<Station>> {
        // Hands out the repository flow unchanged, with no mapping or filtering.
        return stationRepository.observeStoreChanges()
    }
}
