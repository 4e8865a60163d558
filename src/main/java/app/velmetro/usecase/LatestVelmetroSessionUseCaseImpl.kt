/*
 * Returns the message store's latest session, turning an HTTP 404 into null and rethrowing every
 * other HTTP status.
 */
package app.velmetro.usecase

import app.velmetro.VelmetroSession
import app.messages.MessageStore
import retrofit2.HttpException

class LatestVelmetroSessionUseCaseImpl(
	private val api: MessageStore
) : LatestVelmetroSessionUseCase() {
	override suspend fun execute(arg: Unit): VelmetroSession? {
		return fetchLatestSession()
	}

	suspend fun fetchLatestSession(): VelmetroSession? = try {
		api.fetchLatest()
	} catch (e: HttpException) {
		// Exceptions other than HttpException are not caught and propagate unchanged.
		when (e.code()) {
			404 -> {
				null
			}
			else -> {
				throw e
			}
		}
	}
}
