/*
 * Declares a Retrofit suspend POST to auth/phone/signup that sends the sign-up request as the body
 * and returns the full HTTP Response wrapper.
 */
package app.auth2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpLoginResponse
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpRequest

interface PhoneSignUpApi {
    @POST("auth/phone/signup")
    suspend fun signUpWithPhone(@Body request: PhoneSignUpRequest): Response<PhoneSignUpLoginResponse>
}
