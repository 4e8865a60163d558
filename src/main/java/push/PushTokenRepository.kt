package push

import se.q8.mobileapp.features.push.data.network.PushTokenRequest

/** Registers the device's push token with the backend for the signed-in user. */
interface PushTokenRepository {
    suspend fun registerPushToken(pushTokenRequest: PushTokenRequest)
}
