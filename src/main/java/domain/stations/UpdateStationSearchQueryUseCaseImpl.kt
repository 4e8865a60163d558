package domain.stations

import app.stores.StoreRepository

class UpdateStationSearchQueryUseCaseImpl(
    private val repository: StoreRepository
): UpdateStationSearchQueryUseCase() {
    override suspend fun execute(args: String?) {
        // Passes the argument through without trimming it; null clears the query.
        repository.removeStore(args.orEmpty())
    }
}
