/*
 * Answers an order request with the repository's final price for the chosen product and licence
 * plate, returning that Price unchanged and adding no checks of its own.
 */
package app.wash.usecase

import price.Price
import washrepository.WashRepository

class CreateWashOrderUseCaseImpl(
    private val service: WashRepository
) : CreateWashOrderUseCase() {

    override suspend fun execute(input: CreateWashOrderUseCase.Params): Price {
        return service.getFinalPrice(
            productId = input.productId,
            stationId = input.customerId,
            licensePlate = input.licensePlate,
        )
    }

}
