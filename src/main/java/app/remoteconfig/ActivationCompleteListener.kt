package app.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivationCompleteListener(
    private val listener: RemoteConfigRealTimeUpdatesListener,
    private val changedKeys: Set<String>,
) : OnCompleteListener<Boolean> {

    /**
     * Once the realtime update is activated, a change of the minimum supported app version is
     * passed on to its notifier.
     */
    override fun onComplete(task: Task<Boolean>) {
        Timber.d("Firebase realtime updates activated: %s", task.isSuccessful)
        if (changedKeys.contains("minimum_supported_app_version")) {
            MainScope().launch(block = HandleMinimumAppVersionUpdatedAction(listener))
        }
    }
}
