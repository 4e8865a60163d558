package purchases

import app.model.Station
import payment.PaymentMethod

/**
 * A purchase with the payment method and, for fuel, the station it was made with.
 */
data class PurchaseDetails(
    val product: PurchaseProduct,
    val paymentMethod: PaymentMethod?,
    val station: Station?,
)
