/*
 * Passes the Limit's possibly null value to the repository's purchased-products query and returns
 * that list unchanged.
 */
package app.wash.usecase

import ui.wash.Product
import washrepository.WashRepository

class WashOffersUseCaseImpl(
    private val service: WashRepository
) : WashOffersUseCase() {

    override suspend fun execute(input: Limit): List<Product> {
        return service.getPurchasedWashProducts(input.value)
    }

}
