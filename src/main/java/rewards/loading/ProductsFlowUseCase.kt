/*
 * Ignores the Unit parameter and returns the repository's cached stores for each execution.
 */
package rewards.loading

import app.stores.StoreRepository
import app.model.Station

class ProductsFlowUseCase(
    private val repository: StoreRepository
): ProductsFlowBase() {

    override suspend fun execute(params: Unit): List<Station> = repository.getCachedStores()
}
