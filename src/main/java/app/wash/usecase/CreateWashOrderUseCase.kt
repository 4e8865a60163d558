/*
 * Declares the wash order use case: Params holds plate, product and customer ids; the result is a
 * Price.
 */
package app.wash.usecase

import price.Price
import usecase.UseCase

abstract class CreateWashOrderUseCase : UseCase<CreateWashOrderUseCase.Params, Price>() {

    class Params(
        val licensePlate: String,
        val productId: Long,
        val customerId: Long,
    )

}
