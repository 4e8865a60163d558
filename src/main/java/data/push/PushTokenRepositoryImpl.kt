/*
 * Registers a push token by handing the request unchanged to PushTokenApi, adding no state of its
 * own.
 */
package data.push

import app.push.api.PushTokenApi
import push.PushTokenRepository
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

internal class PushTokenRepositoryImpl(
    private val api: PushTokenApi,
) : PushTokenRepository {
    override suspend fun registerPushToken(pushTokenRequest: PushTokenRequest) {
        api.registerPushToken(pushTokenRequest)
    }
}
