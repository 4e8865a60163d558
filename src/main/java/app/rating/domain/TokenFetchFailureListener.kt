/*
 * Handles a failed token request by logging the exception and marking the token as TokenError, so
 * launchReviewFlow does nothing. It then fails the waiting coroutine, but only if the coroutine is
 * still active.
 */
package app.rating.domain

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resumeWithException

class TokenFetchFailureListener(
    private val continuation: CancellableContinuation<Unit>,
    private val launcher: RatingLauncher,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.e(e, "App review token fetch failure")
        launcher.mutableState.value = RatingLauncher.TokenState.TokenError
        // The complete listener may already have resumed the continuation.
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

}
