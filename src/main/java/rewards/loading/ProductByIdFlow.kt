package rewards.loading

import app.stores.StoreRepository
import app.model.Station

class ProductByIdFlow(
    private val repository: StoreRepository
): ProductByIdFlowBase() {

    /**
     * Passes the id straight to the repository, and any lookup failure comes from there.
     */
    override suspend fun execute(params: Long): Station = repository.getStoreById(params)
}
