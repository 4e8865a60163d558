/*
 * Retrofit interface that POSTs a push token request as the body to user/pushTokens.
 */
package app.push.api

import retrofit2.http.Body
import retrofit2.http.POST
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

interface PushTokenApi {

    @Suppress("unused")
    @POST("user/pushTokens")
    suspend fun registerPushToken(
        @Body request: PushTokenRequest,
    )

}
