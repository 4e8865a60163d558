/*
 * Retrofit interface for the user/paymentMethods endpoints: listing active methods, reading one,
 * registering a fleet card, a prepare/activate EMV exchange, updating and deleting. All calls
 * suspend. Those returning a body or Unit throw on non-2xx responses, while getPaymentMethod's
 * Response lets the caller inspect the status.
 */
package paymentmethods

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.payments.data.network.CardUpdateRequest
import se.q8.mobileapp.features.payments.data.network.PaymentMethodEntity
import se.q8.mobileapp.features.payments.data.network.RegisterFleetCardRequest

interface PaymentMethodsApi {

	@GET("user/paymentMethods/active")
	suspend fun getActivePaymentMethods(): List<PaymentMethodEntity>

	/**
	 * Only this call wraps its result in a Response. The others return the parsed body or
	 * nothing.
	 */
	@GET("user/paymentMethods/{cardId}")
	suspend fun getPaymentMethod(@Path("cardId") cardId: String): Response<PaymentMethodEntity>

	@POST("user/paymentMethods/fleetcard")
	suspend fun registerFleetCard(@Body request: RegisterFleetCardRequest): PaymentMethodEntity

	/**
	 * Returns a Transaction; activateEmvTransaction takes a Transaction as its body.
	 */
	@POST("user/paymentMethods/emv/prepare")
	suspend fun prepareEmvTransaction(): Transaction

	@POST("user/paymentMethods/emv/activate")
	suspend fun activateEmvTransaction(@Body transaction: Transaction)

	/**
	 * Partial update; cardId fills the path segment.
	 */
	@PATCH("user/paymentMethods/{cardId}")
	suspend fun updatePaymentMethod(
		@Path("cardId") cardId: String,
		@Body request: CardUpdateRequest,
	)

	@DELETE("user/paymentMethods/{cardId}")
	suspend fun deletePaymentMethod(@Path("cardId") cardId: String)
}
