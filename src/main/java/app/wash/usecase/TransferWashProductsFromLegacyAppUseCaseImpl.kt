/*
 * Transfers legacy wash products through WashRepository for the given plate and optional payment
 * method, then refreshes the wash store and returns the transferred products.
 */
package app.wash.usecase

import washrepository.WashRepository
import javax.inject.Inject
import washstore.WashStore
import ui.wash.Product

internal class TransferWashProductsFromLegacyAppUseCaseImpl @Inject constructor(
    private val legacyApi: WashRepository,
    private val repository: WashStore
) : TransferWashProductsFromLegacyAppUseCase() {

    override suspend fun execute(params: Arg): List<Product> {
        val paymentMethod = params.paymentMethod
        val products = legacyApi.transferWashProductsFromLegacyApp(params.licensePlate, paymentMethod)
        // The refresh only runs after the transfer succeeds, and the products come from the
        // transfer call rather than the store.
        repository.refresh(null)
        return products
    }
}
