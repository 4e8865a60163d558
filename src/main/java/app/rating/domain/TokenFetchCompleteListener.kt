/*
 * Finishes the token request started by RatingLauncher.prepareAppRatingLaunch. A successful task
 * stores its ReviewInfo as TokenReady, which launchReviewFlow needs before it will launch
 * anything. An unsuccessful task logs the error and stores TokenError instead.
 */
package app.rating.domain

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

class TokenFetchCompleteListener(
    private val continuation: CancellableContinuation<Unit>,
    private val launcher: RatingLauncher,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val taskResult = task.result
            launcher.mutableState.value = RatingLauncher.TokenState.TokenReady(taskResult)
            continuation.resume(Unit)
        } else {
            // The errorCode is read only when the exception is a ReviewException; for any other
            // exception it is logged as null.
            val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
            Timber.e(
                task.exception,
                "App review token fetch failure. Error code: %s",
                reviewErrorCode,
            )
            launcher.mutableState.value = RatingLauncher.TokenState.TokenError
            // Resumes without an exception, so the token state, not the coroutine result, carries
            // the error.
            continuation.resume(Unit)
        }
    }

}
