/*
 * Handles a failed review launch task started by RatingLauncher.launchAppRating. It logs the
 * exception and posts LaunchFailed, which also resets the token state to TokenIdle. It then fails
 * the suspended coroutine with that same exception.
 */
package app.rating.domain

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resumeWithException

class LaunchFailureListener(
    private val continuation: CancellableContinuation<Unit>,
    private val launcher: RatingLauncher
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.e(e, "Failed to start app rating!")
        launcher.postEvent(RatingLauncher.LaunchEvent.LaunchFailed)
        // The complete listener may already have resumed the continuation.
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

}
