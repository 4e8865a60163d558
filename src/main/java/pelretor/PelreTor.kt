/*
 * Retrofit service interface with one suspend POST call per auth/bankid path. init sends no body
 * and collect returns the user response directly, while signup and login return the full Response.
 */
package pelretor

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import se.q8.mobileapp.features.account.data.network.bankid.BankIdCollectRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdLoginRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdSignUpLoginResponse
import se.q8.mobileapp.features.account.data.network.bankid.BankIdSignUpRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdUserResponse
import se.q8.mobileapp.features.account.data.network.bankid.InitBankIdResponse

interface PelreTor {
	@POST("auth/bankid/init")
	suspend fun initBankId(): InitBankIdResponse

	@POST("auth/bankid/collect")
	suspend fun collectBankId(@Body request: BankIdCollectRequest): BankIdUserResponse

	/**
	 * With a Response return type, Retrofit does not throw on a non-2xx reply, so the caller must
	 * check isSuccessful.
	 */
	@POST("auth/bankid/signup")
	suspend fun signUpBankId(@Body request: BankIdSignUpRequest): Response<BankIdSignUpLoginResponse>

	@POST("auth/bankid/login")
	suspend fun loginBankId(@Body request: BankIdLoginRequest): Response<BankIdSignUpLoginResponse>
}
