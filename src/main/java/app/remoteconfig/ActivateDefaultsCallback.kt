package app.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class ActivateDefaultsCallback(
    private val initializer: RemoteConfigInitializer
) : OnCompleteListener<Void> {

    /**
     * Marks the defaults as activated, whatever the task's outcome, and lets the initializer emit
     * once the fetch has completed too.
     */
    override fun onComplete(task: Task<Void>) {
        Timber.d("Firebase default values activated")
        initializer.activated = true
        initializer.notifyIfInitialized()
    }
}
