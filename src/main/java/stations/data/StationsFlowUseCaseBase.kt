package stations.data

import app.model.Station
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow
import usecase.NoArgFlowUseCase

/**
 * Streams the stations whose name or address matches the search query.
 */
abstract class StationsFlowUseCaseBase : NoArgFlowUseCase<List<Station>>()

class StationsFlowUseCase(private val storeRepository: StoreRepository) : StationsFlowUseCaseBase() {
    override suspend fun createFlow(arg: Unit): Flow<List<Station>> = storeRepository.observeStoreGroups()
}
