package app.wash.usecase

import ui.wash.Product
import washapi.WashService

class WashOffersUseCaseImpl(
    private val service: WashService
) : WashOffersUseCase() {

    override suspend fun execute(input: Limit): List<Product> {
        // The nullable limit is forwarded as is. The service decides what null means.
        return service.getProducts(input.value)
    }

}
