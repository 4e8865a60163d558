package app.push.api

import dq.a_2
import dq.o_2
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

/**
 * registerPushToken returns Unit, so a successful call gives no body to read.
 */
interface PushTokenApi {

    @Suppress("unused")
    @o_2("user/pushTokens")
    suspend fun registerPushToken(
        @a_2 request: PushTokenRequest,
    )

}
