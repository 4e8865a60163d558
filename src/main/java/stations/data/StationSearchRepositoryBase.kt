/*
 * Filters the cached stations down to those whose services contain an item for every requested id,
 * and emits that list once per collection.
 */
package stations.data

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.FlowUseCase

/**
 * Finds the stations offering every one of the given services.
 */
abstract class StationSearchRepositoryBase : FlowUseCase<List<String>, List<Station>>()

class StationSearchRepository(private val storeRepository: StoreRepository) : StationSearchRepositoryBase() {
    override suspend fun createFlow(arg: List<String>): Flow<List<Station>> = flow {
        // An empty id list keeps every cached station, because `all` over nothing is true.
        emit(storeRepository.getCachedStores().filter { station ->
            arg.all { service -> station.services.any { it.items.any { item -> item.id == service } } }
        })
    }
}
