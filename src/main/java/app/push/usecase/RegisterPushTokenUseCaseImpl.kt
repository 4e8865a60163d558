package app.push.usecase

import push.PushTokenApi
import pushtoken.PushTokenProvider
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

internal class RegisterPushTokenUseCaseImpl(
	private val api: PushTokenApi,
	private val tokenProvider: PushTokenProvider,
) : RegisterPushTokenUseCase() {
	override suspend operator fun invoke(params: Unit) {
		build()
	}

	suspend fun build() {
		val token = tokenProvider.getToken()
		if (token == null) {
			vy.a_2.a.c("No FCM token to register")
			return
		}

		val tokenRequest = PushTokenRequest(
			"android",
			token,
		)

		api.registerPushToken(tokenRequest)
	}
}
