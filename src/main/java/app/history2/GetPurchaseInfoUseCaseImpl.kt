/*
 * Enriches a purchase product with its payment method and, for fuel purchases only, its station,
 * then builds the details with toPurchase. Each lookup is optional and runs one after the other. A
 * null id skips the lookup, and any thrown error is logged and treated as a missing value, so
 * details are still produced with null fields.
 */
package app.history2

import app.model.Station
import javax.inject.Inject
import logging.AppLogger
import payment.PaymentMethod
import payments.usecase.PaymentMethodByIdUseCase
import purchases.PurchaseDetails
import purchases.PurchaseProduct
import rewards.loading.ProductByIdFlowBase

class GetPurchaseInfoUseCaseImpl @Inject constructor(
    private val productUseCase: ProductByIdFlowBase,
    private val paymentMethodUseCase: PaymentMethodByIdUseCase,
) :
    GetPurchaseInfoUseCase() {

    override suspend fun execute(params: PurchaseProduct) = convertWithMissingData(params)

    private suspend fun convertWithMissingData(product: PurchaseProduct): PurchaseDetails {
        // Only fuel purchases are looked up by station.
        val station = if (product.type == PurchaseProduct.ProductType.FUEL) {
            fetchStation(product.stationId)
        } else {
            null
        }
        val paymentMethod = fetchPaymentMethod(product.cardId)
        val purchaseDetails = product.toPurchase(paymentMethod, station)
        return purchaseDetails
    }

    private suspend fun fetchPaymentMethod(id: String?): PaymentMethod? {
        return id?.let {
            try {
                paymentMethodUseCase(it)
            } catch (t: Throwable) {
                AppLogger.error(t, "Failed to get payment method for id=%s", id)
                null
            }
        }
    }

    private suspend fun fetchStation(id: Long?): Station? {
        return id?.let {
            try {
                // The station id is passed to productUseCase, and its result is used as the
                // Station.
                productUseCase(it)
            } catch (t: Throwable) {
                // Unlike the payment lookup, the throwable itself is not passed to the logger
                // here.
                AppLogger.error("Failed to get station for id=%d", it)
                null
            }
        }
    }
}
