package domain.stations

import app.stores.StoreRepository
import kotlinx.coroutines.flow.StateFlow

class GetSearchQueryUseCaseImpl(
    private val stationRepository: StoreRepository
) : GetSearchQueryUseCase() {
    override suspend fun execute(args: Unit): StateFlow<String?> {
        // Returns the repository's StateFlow itself, so collectors get its current value first.
        return stationRepository.observeStores()
    }
}
