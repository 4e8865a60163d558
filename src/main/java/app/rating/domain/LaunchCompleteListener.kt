/*
 * Resumes the coroutine suspended in RatingLauncher.launchAppRating once the review launch task
 * finishes. It then posts LaunchCompleted, which also resets the launcher's token state to
 * TokenIdle.
 */
package app.rating.domain

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

class LaunchCompleteListener(
    private val continuation: CancellableContinuation<Unit>,
    private val launcher: RatingLauncher,
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        Timber.d("Rating launch complete")
        continuation.resume(Unit)
        launcher.postEvent(RatingLauncher.LaunchEvent.LaunchCompleted)
    }

}
