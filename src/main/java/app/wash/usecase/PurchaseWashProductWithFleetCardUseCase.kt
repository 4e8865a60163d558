/*
 * Declares the fleet-card wash purchase as a UseCase taking a FleetCardPurchaseArg and returning
 * the purchased Product.
 */
package app.wash.usecase

import payment.PaymentMethod
import ui.wash.Product
import ui.wash.WashProduct
import usecase.UseCase

abstract class PurchaseWashProductWithFleetCardUseCase :
    UseCase<PurchaseWashProductWithFleetCardUseCase.FleetCardPurchaseArg, Product>() {

    /**
     * driverInfo and odometer may be null.
     */
    class FleetCardPurchaseArg(
        val product: WashProduct,
        val fleetCard: PaymentMethod.FleetCardPaymentLoaded,
        val cardNumber: String,
        val licensePlate: String,
        val driverInfo: String?,
        val odometer: Long?
    )
}
