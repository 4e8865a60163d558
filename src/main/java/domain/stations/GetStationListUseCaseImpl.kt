/*
 * Supplies the station list by returning the repository's observeStoreGroups flow directly,
 * without any mapping or filtering.
 */
package domain.stations

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow

class GetStationListUseCaseImpl(
    private val repository: StoreRepository
): GetStationListUseCase() {
    override suspend fun createFlow(arg: Unit): Flow<List<Station>> {
          return repository.observeStoreGroups()
    }
}
