package app.velmetro.usecase

import app.velmetro.VelmetroSession
import app.messages.MessageStore
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException
import logging.AppLogger

/**
 * Implementation of the polling behaviour, uses [api] to fetch the velmetro session from the remote
 * and polls once every [pollInterval].
 */
class PollVelmetroSessionUseCaseImpl(
	private val api: MessageStore,
	private val pollInterval: Duration
) : VelmetroSessionIdUseCase() {
	/**
	 * Three consecutive failures are tolerated. The fourth is rethrown and ends the flow.
	 */
	private val maxFailures = 3
	private var failureCount = 0
	private var cancelled = false

	override suspend fun createFlow(arg: VelmetroSessionId): Flow<VelmetroSession> {
		val roamingId = arg.id

		return flow {
			// Each collection polls with its own failure count and cancelled flag.
			val poller = PollVelmetroSessionUseCaseImpl(api, pollInterval)
			// Stops after a final status or cancellation. The final snapshot is still emitted, and
			// the delay is skipped.
			while (poller.failureCount <= maxFailures && !poller.cancelled) {
				poller.sessionSnapshot(roamingId)?.let { emit(it) }

				if (poller.failureCount <= maxFailures && !poller.cancelled) {
					delay(pollInterval)
				}
			}
		}
	}

	private suspend fun sessionSnapshot(sessionId: String): VelmetroSession? = try {
		api.fetchMessage(sessionId).also {
			// A success resets the count, so only consecutive failures count toward the limit.
			failureCount = 0
			cancelled = it?.status?.isFinal == true
		}
	} catch (e: CancellationException) {
		AppLogger.d("Collector cancelled for VelmetroSessionId(%s)", VelmetroSessionId(sessionId))
		cancelled = true

		null
	} catch (e: Throwable) {
		// The pre-increment makes the log read 1 of 3, then 2 of 3, then 3 of 3.
		AppLogger.e(e, "Failed to fetch velmetro session %s - error %d of %d tolerated", VelmetroSessionId(sessionId), ++failureCount, maxFailures)

		if (failureCount > maxFailures) {
			throw e
		} else {
			// Tolerated failure, polling continues
			null
		}
	}
}
