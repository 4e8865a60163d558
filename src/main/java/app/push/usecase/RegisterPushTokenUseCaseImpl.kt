/*
 * Registers the device's FCM token with the push API. execute hands off to build, which reads the
 * token from the holder and, only when one exists, sends it in a request marked with platform
 * "android".
 */
package app.push.usecase

import app.push.api.PushTokenApi
import fcm.TokenHolder
import se.q8.mobileapp.features.push.data.network.PushTokenRequest
import timber.log.Timber

internal class RegisterPushTokenUseCaseImpl(
	private val api: PushTokenApi,
	private val tokenProvider: TokenHolder,
) : RegisterPushTokenUseCase() {
	override suspend fun execute(arg: Unit) {
		build()
	}

	suspend fun build() {
		val token = tokenProvider.token()
		if (token == null) {
			Timber.e("No FCM token to register")
			return
		}

		val tokenRequest = PushTokenRequest(
			"android",
			token,
		)

		api.registerPushToken(tokenRequest)
	}
}
