package purchases

import app.model.Station
import java.time.Instant
import payment.PaymentMethod

/**
 * One purchase of the history list, as GetPurchaseHistoryUseCaseImpl builds it from the API.
 */
data class PurchaseProduct(
    val transactionId: String,
    val cardId: String?,
    val currency: String,
    val amountInCents: Double,
    val type: ProductType,
    val date: Instant,
    val stationId: Long?,
) {
    enum class ProductType { FUEL, WASH, MOBILITY, REFUND, UNKNOWN }

    fun toPurchase(paymentMethod: PaymentMethod?, station: Station?) = PurchaseDetails(this, paymentMethod, station)
}
