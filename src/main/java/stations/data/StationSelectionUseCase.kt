/*
 * Exposes the store repository's fetchStores flow unchanged as a no-argument use case, with no
 * filtering of its own.
 */
package stations.data

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow
import usecase.NoArgFlowUseCase

/**
 * Streams the stations that match the applied filters.
 */
abstract class StationSelectionUseCase : NoArgFlowUseCase<List<Station>>()

class StationListRepository(private val storeRepository: StoreRepository) : StationSelectionUseCase() {
    override suspend fun createFlow(arg: Unit): Flow<List<Station>> = storeRepository.fetchStores()
}
