/*
 * Supplies the search query by returning the repository's observeStores flow unchanged.
 */
package domain.stations

import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow

class GetSearchQueryUseCaseImpl(
    private val repository: StoreRepository
) : GetSearchQueryUseCase() {
    override suspend fun createFlow(arg: Unit): Flow<String?> {
        return repository.observeStores()
    }
}
