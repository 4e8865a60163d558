package rewards.loading

import app.stores.StoreRepository
import app.model.Station

class ProductByIdFlow(
    private val repository: StoreRepository
): ProductByIdFlowBase() {

    /**
     * Passes the id straight to the repository; an id it holds no station for fails the lookup.
     */
    override suspend fun execute(params: Long): Station = checkNotNull(repository.getStoreById(params)) { "No station $params" }
}
