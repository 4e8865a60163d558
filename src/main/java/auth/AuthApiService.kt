/*
 * Retrofit service for the signed-in user's account, consents, membership sign-up and log-out.
 * Request bodies are mapped by Jackson.
 */
package auth

import com.fasterxml.jackson.annotation.JsonProperty
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import se.q8.mobileapp.features.account.data.network.ConsentsEntity
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpLoginResponse

/**
 * The signed-in user's account endpoints. getUserData answers 404 when the sign-in has no account.
 */
interface AuthApiService {
    @GET("user")
    suspend fun getUserData(): PhoneSignUpLoginResponse

    @POST("user/sync")
    suspend fun syncUserProfile(): PhoneSignUpLoginResponse

    @PATCH("user")
    suspend fun updateUserData(@Body request: UserDataUpdateRequest): PhoneSignUpLoginResponse

    @DELETE("user")
    suspend fun deleteUser()

    @GET("user/consents")
    suspend fun getMarketingConsents(): ConsentsEntity

    @PUT("user/consents")
    suspend fun updateMarketingConsents(@Body consents: ConsentsEntity): ConsentsEntity

    /**
     * Returning Response lets the caller read the status and body itself. For the other calls,
     * Retrofit throws on an error status.
     */
    @POST("user/membership")
    suspend fun signUpMembership(@Body request: MembershipConsentsRequest): Response<PhoneSignUpLoginResponse>

    /**
     * The caller passes the Authorization header value on each call, with the device id and
     * refresh token in the body.
     */
    @POST("auth/logout")
    suspend fun logOut(@Body request: LogOutRequest, @Header("Authorization") authorization: String)
}

/**
 * JsonProperty fixes the JSON keys to deviceId and refreshToken, whatever Jackson's naming setup.
 */
data class LogOutRequest(
    @JsonProperty("deviceId") val deviceId: String,
    @JsonProperty("refreshToken") val refreshToken: String,
)
