package domain.stations

import app.stores.StoreRepository

class UpdateStationSearchQueryUseCaseImpl(
    private val stationRepository: StoreRepository
): UpdateStationSearchQueryUseCase() {
    override suspend fun build(args: String?) {
        // Passes the argument through as is, null included, without trimming it.
        stationRepository.removeStore(args)
    }
}
