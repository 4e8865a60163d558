/*
 * Retrofit interface for the wash endpoints: purchased products and their cancellation, offers
 * near a coordinate, payment info, EMV and fleet-card purchases, payment method changes and
 * migration. Each method is a suspend function and must be called from a coroutine. Retrofit fills
 * stationId, transactionId and productId in the paths from the @Path arguments and sends each
 * @Body object as the request body.
 */
package app.wash.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.wash.network.ChangePaymentMethodRequest
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseCompleteRequest
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseInitRequest
import se.q8.mobileapp.features.wash.network.FinalPriceEntity
import se.q8.mobileapp.features.wash.network.FleetCardWashPurchaseRequest
import se.q8.mobileapp.features.wash.network.PurchasedWashProductEntity
import se.q8.mobileapp.features.wash.network.StationWashOffersEntity
import se.q8.mobileapp.features.wash.network.WashMigrationRequest

interface WashApi {
    /**
     * A null limit makes Retrofit leave the query parameter out.
     */
    @GET("wash/products")
    suspend fun getProducts(
        @Query("limit") limit: Int?
    ): List<PurchasedWashProductEntity>

    @POST("wash/products/{transactionId}/cancel")
    suspend fun cancelProduct(
        @Path("transactionId") transactionId: String
    ): PurchasedWashProductEntity

    /**
     * The EMV purchase is split in two calls: initiate returns a Transaction, while
     * startEmvPurchase for a station returns the purchased product.
     */
    @POST("wash/{stationId}/emv/initiate")
    suspend fun initiateEmvPurchase(
        @Path("stationId") stationId: Long,
        @Body data: EmvWashPurchaseInitRequest
    ): Transaction

    @POST("wash/{stationId}/emv/start")
    suspend fun startEmvPurchase(
        @Path("stationId") stationId: Long,
        @Body data: EmvWashPurchaseCompleteRequest
    ): PurchasedWashProductEntity

    /**
     * PATCH on an existing product, selected by its transaction id, that returns the updated
     * product.
     */
    @PATCH("wash/products/{transactionId}")
    suspend fun changePaymentMethod(
        @Path("transactionId") transactionId: String,
        @Body data: ChangePaymentMethodRequest
    ): PurchasedWashProductEntity

    @GET("wash/offers")
    suspend fun getWashOffers(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): StationWashOffersEntity

    @POST("wash/{stationId}/fleetcard")
    suspend fun purchaseWithFleetCard(
        @Path("stationId") stationId: Long,
        @Body data: FleetCardWashPurchaseRequest
    ): PurchasedWashProductEntity

    /**
     * Takes two path values plus an optional licensePlate query, which is left out when null.
     */
    @GET("wash/{stationId}/{productId}/paymentInfo")
    suspend fun getPaymentInfo(
        @Path("stationId") stationId: Long,
        @Path("productId") productId: Long,
        @Query("licensePlate") licensePlate: String?
    ): FinalPriceEntity

    /**
     * Sends one migration request and returns a list of products.
     */
    @POST("wash/migrate")
    suspend fun migrateWash(
        @Body request: WashMigrationRequest
    ): List<PurchasedWashProductEntity>
}
