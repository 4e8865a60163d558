package domain.stations

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.StateFlow

class GetStationListUseCaseImpl(
    private val stationRepository: StoreRepository
): GetStationListUseCase() {
    override suspend fun execute(args: Unit): StateFlow<List<Station>> {
          // Same flow instance the repository exposes, so all callers share its state.
          return stationRepository.observeStoreGroups()
    }
}
