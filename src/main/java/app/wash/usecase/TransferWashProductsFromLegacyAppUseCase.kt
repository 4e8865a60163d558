/*
 * Declares the use case that moves wash products from the legacy app for a license plate.
 */
package app.wash.usecase

import payment.PaymentMethod
import ui.wash.Product
import usecase.UseCase

abstract class TransferWashProductsFromLegacyAppUseCase :
    UseCase<TransferWashProductsFromLegacyAppUseCase.Arg, List<Product>>() {

    /**
     * paymentMethod defaults to null.
     */
    data class Arg(val licensePlate: String, val paymentMethod: PaymentMethod? = null)
}
