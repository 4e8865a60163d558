package app.wash.usecase

import price.Price
import washapi.WashService

class CreateWashOrderUseCaseImpl(
    private val service: WashService
) : CreateWashOrderUseCase() {

    override suspend fun execute(input: CreateWashOrderUseCase.Params): Price {
        // Named arguments keep the two Long ids, productId and customerId, from being swapped
        // without notice.
        return service.createOrder(
            productId = input.productId,
            customerId = input.customerId,
            licensePlate = input.licensePlate,
        )
    }

}
