/*
 * Declares the suspending wash calls: listing purchased products, cancelling a subscription,
 * changing its payment method, moving legacy purchases, pricing a wash by station, product and
 * licence plate, and fetching offers near a location.
 */
package washrepository

import com.google.android.gms.maps.model.LatLng
import payment.PaymentMethod
import price.Price
import ui.wash.AvailableWashProducts
import ui.wash.Product

interface WashRepository {
    suspend fun getPurchasedWashProducts(limit: Int?): List<Product>

    suspend fun cancelSubscription(washSubscriptionId: String)

    suspend fun changePaymentMethod(subscriptionId: String, paymentMethod: PaymentMethod)

    suspend fun transferWashProductsFromLegacyApp(uniquePaymentId: String, paymentMethod: PaymentMethod?): List<Product>

    suspend fun getFinalPrice(stationId: Long, productId: Long, licensePlate: String): Price

    suspend fun getWashOffers(location: LatLng): AvailableWashProducts
}
