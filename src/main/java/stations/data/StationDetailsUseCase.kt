package stations.data

import app.model.StationFilterGroup
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow
import usecase.NoArgFlowUseCase

/**
 * Streams the filter groups with the filters the user has turned on.
 */
abstract class StationDetailsUseCase : NoArgFlowUseCase<List<StationFilterGroup>>()

class StationCacheRepository(private val storeRepository: StoreRepository) : StationDetailsUseCase() {
    override suspend fun createFlow(arg: Unit): Flow<List<StationFilterGroup>> = storeRepository.fetchStoreGroups()
}
