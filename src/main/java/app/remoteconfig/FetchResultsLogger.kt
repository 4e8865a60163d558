package app.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class FetchResultsLogger(
    private val initializer: RemoteConfigInitializer
) : OnCompleteListener<Boolean> {

    /**
     * Logs the result and marks the fetch as done; a failed or false fetch still counts as done.
     */
    override fun onComplete(task: Task<Boolean>) {
        val result = task.isSuccessful && task.result == true
        Timber.d("Firebase remote config fetch results is: %s", result)
        initializer.fetched = true
        initializer.notifyIfInitialized()
    }
}
