/*
 * Runs the push-token registration use case as a WorkManager job, but only when a current user is
 * stored. doWork checks storage first and finishes successfully if no user exists; otherwise
 * updateTokenWithResult bridges the use case's callbacks into a CompletableDeferred and suspends
 * on it, so the worker's result is whichever callback fires.
 */
package se.q8.mobileapp.features.push.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.push.usecase.RegisterPushTokenUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import phoneauth.CurrentUserStorage

class RegisterPushTokenRegistrationTaskWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val registerPushTokenUc: RegisterPushTokenUseCase,
    private val userRepository: CurrentUserStorage,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        AppLogger.logger.log("Push token registration worker started")
        // Success, not Retry, so a run with no signed-in user is not rescheduled.
        if (userRepository.load() == null) {
            AppLogger.logger.log("Push token registration worker update skipped")
            return Result.Success()
        }
        AppLogger.logger.log("Push token registration worker update started")
        return updateTokenWithResult()
    }

    // Suspends until the use case reports success or asks for a retry
    suspend fun updateTokenWithResult() =
        CompletableDeferred<Result>().apply {
            withContext(Dispatchers.IO) {
                // Inside withContext, this is the IO coroutine scope, not the deferred.
                registerPushTokenUc.launchAsync(
                    this,
                    Unit,
                ) {
                    onSuccess = {
                        AppLogger.logger.log("Push token registration success")
                        complete(Result.Success())
                    }
                    // Failure yields Retry, so WorkManager schedules the job again.
                    onError = {
                        AppLogger.logger.error(it, "Push token registration failure. Retrying")
                        complete(Result.Retry())
                    }
                }
            }
        }.await()
}
