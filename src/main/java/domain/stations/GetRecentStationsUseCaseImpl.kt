/*
 * Supplies recent stations by returning the repository's observeStoreChanges flow directly,
 * without mapping or filtering it.
 */
package domain.stations

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow

class GetRecentStationsUseCaseImpl(
    private val repository: StoreRepository
) : GetRecentStationsUseCase() {
    override suspend fun createFlow(arg: Unit): Flow<List<Station>> {
        return repository.observeStoreChanges()
    }
}
