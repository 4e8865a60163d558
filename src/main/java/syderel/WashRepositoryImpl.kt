/*
 * Connects the wash API to a local wash store. Each method makes one API call and turns the
 * returned entities into UI models with mapPurchasedWash or mapWashProduct. Reads and migration
 * return those models directly. Cancelling and changing the payment method instead write the
 * single updated product into the store. Payment methods are converted with toApiValue before they
 * are sent.
 */
package syderel

import com.google.android.gms.maps.model.LatLng
import payment.PaymentMethod
import price.Price
import se.q8.mobileapp.features.wash.network.ChangePaymentMethodRequest
import se.q8.mobileapp.features.wash.network.WashMigrationRequest
import app.wash.api.WashApi
import app.wash.mapper.mapPurchasedWash
import app.wash.mapper.mapWashProduct
import ui.wash.AvailableWashProducts
import ui.wash.Product
import ui.wash.ProductType
import washrepository.WashRepository
import washstore.WashStore

internal class WashRepositoryImpl(
    private val api: WashApi,
    private val store: WashStore,
) : WashRepository {
    /**
     * A null limit is passed to the API unchanged.
     */
    override suspend fun getPurchasedWashProducts(limit: Int?): List<Product> {
        return api.getProducts(limit)
            .map(::mapPurchasedWash)
    }

    override suspend fun cancelSubscription(washSubscriptionId: String) {
        // The product returned by the cancel call is what gets saved, so the store takes the
        // server's post-cancel state without a second fetch.
        val cancelled = api.cancelProduct(washSubscriptionId)
            .let(::mapPurchasedWash)
        store.updateProduct(cancelled)
    }

    override suspend fun changePaymentMethod(subscriptionId: String, paymentMethod: PaymentMethod) {
        // The request is built, sent, mapped and stored in one chain, so the store is written only
        // after the API call succeeds.
        ChangePaymentMethodRequest(paymentMethod.toApiValue())
            .let { api.changePaymentMethod(subscriptionId, it) }
            .let(::mapPurchasedWash)
            .let { store.updateProduct(it) }
    }

    override suspend fun transferWashProductsFromLegacyApp(
        uniquePaymentId: String,
        paymentMethod: PaymentMethod?,
    ): List<Product> {
        // A null payment method stays null in the migration request rather than being converted.
        val request = WashMigrationRequest(uniquePaymentId, paymentMethod?.toApiValue())
        return api.migrateWash(request)
            .map(::mapPurchasedWash)
    }

    override suspend fun getFinalPrice(stationId: Long, productId: Long, licensePlate: String): Price {
        // Only the price part of the payment info is used, and its value and currency are copied
        // into the app's Price.
        return api.getPaymentInfo(stationId, productId, licensePlate)
            .price
            .let { Price(it.value, it.currency) }
    }

    override suspend fun getWashOffers(location: LatLng): AvailableWashProducts {
        return api.getWashOffers(location.latitude, location.longitude)
            .let { entity ->
                val subscriptions = entity.offers.subscriptions.orEmpty()
                val singleWashes = entity.offers.singleWashes.orEmpty()
                val stationId = entity.stationId

                AvailableWashProducts(
                    stationId = stationId,
                    monthlySubscriptions = subscriptions.map {
                        // Every product gets the response's stationId, and its type is fixed by
                        // the list it came from rather than read from the entity.
                        mapWashProduct(
                            entity = it,
                            stationId = entity.stationId,
                            productType = ProductType.MONTHLY_SUBSCRIPTION,
                        )
                    },
                    singleWashes = singleWashes.map {
                        mapWashProduct(
                            entity = it,
                            stationId = entity.stationId,
                            productType = ProductType.SINGLE,
                        )
                    },
                )
            }
    }
}
