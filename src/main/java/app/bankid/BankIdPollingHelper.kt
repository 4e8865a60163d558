package app.bankid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Perform polling logic that should be cancelled on pause, and resumed on resume.
 *
 * - First call [startPolling] (state + job are initialised accordingly)
 *   - This cancels any PREVIOUSLY started job (should post a warning!)
 * - Then call [onPause]: saves all state
 * - Then call [onResume]: re-launches the job and restores the state
 *
 *- It also guards against calling the [onNext] or [onError] callbacks when the job has been cancelled!
 */
internal class BankIdPollingHelper<USER>(
    private val tag: String,
    private val collectUser: suspend () -> USER,
    private val onPollingChanged: (Boolean) -> Unit,
    private val onNext: (USER) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onComplete: () -> Unit,
    private val canContinuePolling: (USER) -> Boolean,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
) {
    private var active = true
    private var pollingJob: Job? = null
    private var wasPolling = false


    /**
     * Set before cancelling, because cancellation is cooperative: a collectUser call that returns
     * after this point must not reach onNext, onError or onComplete.
     */
    fun onPause() {
        active = false
        // Read before cancel(), which makes isActive false; onResume restarts only if a job was
        // still running here.
        wasPolling = pollingJob?.isActive ?: false
        pollingJob?.cancel()
        pollingJob = null
        AppLogger.logger.info("BankIdPollingHelper<%s>.onPause(): wasPolling=%s", tag, wasPolling)
    }

    fun onResume() {
        AppLogger.logger.info("BankIdPollingHelper<%s>.onResume(): wasPolling=%s", tag, wasPolling)
        if (wasPolling) {
            // Cleared so a second onResume without an onPause in between does not launch a second
            // job.
            wasPolling = false
            startJob()
        }
    }

    /** Ends polling for good: the job is cancelled and a later onResume does not restart it. */
    fun stop() {
        active = false
        wasPolling = false
        pollingJob?.cancel()
        pollingJob = null
    }

    fun startPolling(fromStart: Boolean) {
        if (pollingJob?.isActive == true) {
            AppLogger.logger.warn("BankIdPollingHelper<%s>.startPolling(): job still active - cancelling it before starting again!", tag)
            pollingJob?.cancel()
        }
        // Reports fromStart to the caller before the new job is launched.
        onPollingChanged(fromStart)
        startJob()
    }

    private fun startJob() {
        active = true
        pollingJob = scope.launch {
            do {
                // The delay comes first, so the first collectUser call happens delayMillis after
                // starting.
                delay(delayMillis)
                val keepPolling = try {
                    val user = collectUser()
                    AppLogger.logger.debug("BankIdPollingHelper<%s> - Collected user from Bank ID. Can call onNext: %s", tag, active)
                    if (active && isActive) onNext(user)
                    canContinuePolling(user)
                } catch (e: Throwable) {
                    // Any failure ends polling. If still active, onError runs and then onComplete
                    // below as well.
                    if (active && isActive) onError(e) else AppLogger.logger.error(e, "BankIdPollingHelper<%s> Failed to collect user from Bank ID. Cannot call onError!", tag)
                    break
                }
            } while (keepPolling)
            // Runs after the last user that canContinuePolling rejects, or after a failure.
            if (active && isActive) onComplete()
        }
    }

}
