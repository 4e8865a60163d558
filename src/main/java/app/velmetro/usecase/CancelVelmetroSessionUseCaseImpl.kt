/*
 * Implements the session action use case by handing the given session to the message store's
 * storeMessage call.
 */
package app.velmetro.usecase

import app.velmetro.VelmetroSession
import app.messages.MessageStore

class CancelVelmetroSessionUseCaseImpl(
	private val api: MessageStore
) : VelmetroSessionActionUseCase() {
	override suspend fun execute(input: VelmetroSession) {
		return api.storeMessage(input)
	}
}
