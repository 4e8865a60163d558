package analytics.upload

import analytics.AnalyticsCalls
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sends the Treasure Data events collected so far whenever the activity it observes stops.
 */
class TdUploadLifecycleObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        AnalyticsCalls.withClient { uploadEvents() }
    }
}
