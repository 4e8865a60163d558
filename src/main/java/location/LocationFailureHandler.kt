package location

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * Failure callback for the current-location request; like [LocationSuccessHandler], it drops a
 * failure that arrives after the effect has ended.
 */
class LocationFailureHandler(
    private val locationTaskHolder: Ref.ObjectRef<Task<Location>?>,
    private val callbacks: LocationCallbacks?,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (locationTaskHolder.element != null) {
            callbacks?.onFailure?.invoke(e)
        }
    }
}
