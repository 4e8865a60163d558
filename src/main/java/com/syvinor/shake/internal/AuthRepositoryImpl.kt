/*
 * Fetches an access token with a client-credentials grant and registers the app, recording each
 * outcome in ActiveTicketStore and in the two boolean storages. authenticate stores the token, the
 * time it was received and its lifetime, for later expiry checks. registerApp sets the
 * registration flags according to whether the call succeeded or returned 404. Both methods report
 * failure as false and never let an exception escape.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.AppRegister
import com.syvinor.shake.internal.utils.Logger2
import retrofit2.HttpException

internal class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val shakeApi: ShakeApi,
    private val registeredStorage: Storage<Boolean>,
    private val archivedStorage: Storage<Boolean>
) : AuthRepository {

    override suspend fun authenticate(
        clientId: String?,
        clientSecret: String?,
    ): Boolean {
        try {
            val authorization = "client_credentials"
            val response = authApi.getToken(authorization, clientId, clientSecret)

            if (response.isSuccessful) {
                val auth = response.body()
                val accessToken = auth?.accessToken
                // If the body or its expiresIn is null, the lifetime falls back to 60.
                val expiresIn = auth?.expiresIn ?: 60
                // The timestamp is taken after the response arrives, so any expiry computed from
                // it counts from when the token was received.
                val tokenTimestamp = System.currentTimeMillis()

                ActiveTicketStore.saveAccessToken(accessToken)
                ActiveTicketStore.saveTokenTimestamp(tokenTimestamp)
                ActiveTicketStore.saveExpiresIn(expiresIn)
                return true
            } else {
                // A 401 gets a message about wrong client credentials and any other failing code
                // gets a generic one; both log the response wrapped in an HttpException.
                if (response.raw().code == 401) {
                    Logger2.logError(
                        "Wrong client id or client secret. To find the correct values visit http://app.vendor.example",
                        HttpException(response)
                    )
                } else {
                    Logger2.logError(
                        "Fetching access token failed",
                        HttpException(response)
                    )
                }
                return false
            }

        } catch (exception: Exception) {
            // Any thrown exception, such as a network failure, is swallowed without logging and
            // reported as false.
            return false
        }
    }

    override suspend fun registerApp(register: AppRegister?): Boolean {
        try {
            val response = shakeApi.registerApp(register)
            if (response.isSuccessful) {
                Logger2.logDebug("Registered app successfully")
                // Success marks registration as no longer needed and complete, clears the archived
                // flag and sets the registered flag.
                ActiveTicketStore.setNeedsRegistration(false)
                ActiveTicketStore.setRegistrationComplete(true)
                archivedStorage.set(false)
                registeredStorage.set(true)
                return true
            } else {
                Logger2.logDebugWithException(
                    "Registering app failed",
                    HttpException(response)
                )
                // A 404 is treated as an archived app: registration is flagged as needed again yet
                // complete, and both storages are set to true. Any other failing code leaves all
                // state untouched.
                val isArchived = response.raw().code == 404
                if (isArchived) {
                    ActiveTicketStore.setNeedsRegistration(true)
                    ActiveTicketStore.setRegistrationComplete(true)
                    archivedStorage.set(true)
                    registeredStorage.set(true)
                }
                return false
            }
        } catch (exception: Exception) {
            // A thrown exception leaves all registration state untouched.
            return false
        }
    }

}
