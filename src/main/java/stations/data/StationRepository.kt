package stations.data

import app.model.StationFilterGroup
import app.stores.StoreRepository
import usecase.UseCase

/**
 * Applies a set of filter groups to the station list.
 */
abstract class StationRepository : UseCase<List<StationFilterGroup>, Unit>()

class StationsDataSource(private val storeRepository: StoreRepository) : StationRepository() {
    override suspend fun execute(arg: List<StationFilterGroup>) = storeRepository.saveStores(arg)
}
