/*
 * Buys a wash product with a fleet card. It first resolves a string for the card's id through
 * fleetCardClient, then sends one purchase request to the product's station. It refreshes the wash
 * store and maps the response to a Product.
 */
package app.wash.usecase

import app.wash.api.WashApi
import app.wash.mapper.mapPurchasedWash
import javax.inject.Inject
import payments.usecase.StringUseCase
import washstore.WashStore
import se.q8.mobileapp.features.wash.network.FleetCardWashPurchaseRequest
import ui.wash.Product

internal class PurchaseWashProductWithFleetCardUseCaseImpl @Inject constructor(
    private val api: WashApi,
    private val fleetCardClient: StringUseCase,
    private val repository: WashStore
) : PurchaseWashProductWithFleetCardUseCase() {

    override suspend fun execute(params: FleetCardPurchaseArg): Product {
        // This resolution runs before the request is built, and it is passed as the request's
        // first argument.
        val resolvedCardNumber = fleetCardClient(params.fleetCard.id)
        return with(params) {
            val request = FleetCardWashPurchaseRequest(
                resolvedCardNumber,
                fleetCard.cardNumber,
                product.id,
                cardNumber,
                licensePlate,
                driverInfo.takeIf { !it.isNullOrBlank() },
                odometer
            )
            val entity = api.purchaseWithFleetCard(product.stationId, request)
            // The refresh only runs if the purchase call returned without throwing.
            repository.refresh(null)
            mapPurchasedWash(entity)
        }
    }
}
