/*
 * Retrofit description of the fuelling endpoints. Each suspend function becomes an HTTP call
 * relative to the client's base URL, with stationId or transactionId filled into the path and any
 * request object sent as the body. Station fuel data and payment info are read per station. EMV
 * payment has separate initiate and start calls, while a fleet card has a single start call, and a
 * session's state is read back by transaction id.
 */
package app.velmetro.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelInitRequest
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelStartRequest
import se.q8.mobileapp.features.velmetro.data.network.FleetCardFuelStartRequest
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity
import se.q8.mobileapp.features.velmetro.data.network.ReservationFeeEntity
import se.q8.mobileapp.features.velmetro.data.network.StationFuelEntity
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

interface VelmetroApi {
    @GET("fuel/{stationId}/paymentInfo")
    suspend fun getPaymentInfo(@Path("stationId") stationId: Long): ReservationFeeEntity

    @GET("fuel/{stationId}")
    suspend fun getStationFuel(@Path("stationId") stationId: Long): StationFuelEntity

    @POST("fuel/{stationId}/emv/initiate")
    suspend fun initiateEmvVelmetro(
        @Path("stationId") stationId: Long,
        @Body data: EmvFuelInitRequest
    ): Transaction

    @POST("fuel/{stationId}/emv/start")
    suspend fun startEmvVelmetro(
        @Path("stationId") stationId: Long,
        @Body data: EmvFuelStartRequest
    ): VelmetroSessionEntity

    /**
     * The transaction id travels in the JSON body and the station id in the path. The Unit return
     * means only the status matters, and an error status throws.
     */
    @POST("fuel/{stationId}/cancel")
    suspend fun cancelVelmetro(
        @Path("stationId") stationId: Long,
        @Body data: CancelVelmetroSessionRequest,
    )

    @GET("fuel/status/{transactionId}")
    suspend fun getVelmetroStatus(@Path("transactionId") transactionId: String): VelmetroSessionEntity

    @POST("fuel/{stationId}/fleetcard")
    suspend fun startFleetCardVelmetro(
        @Path("stationId") stationId: Long,
        @Body request: FleetCardFuelStartRequest
    ): VelmetroSessionEntity

    /**
     * The nullable return lets an empty response body come back as null instead of failing.
     */
    @GET("fuel/status/latest")
    suspend fun getLatestVelmetroStatus(): VelmetroSessionEntity?
}
