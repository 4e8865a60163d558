package location

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * Success callback for the current-location request.
 *
 * Guards against stale callbacks by ensuring the request is still active.
 */
class LocationSuccessHandler(
    private val locationTaskHolder: Ref.ObjectRef<Task<Location>?>,
    private val callbacks: LocationCallbacks?,
) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        // Dispose nulls the holder, so a location that arrives after the effect has ended is
        // dropped.
        if (locationTaskHolder.element != null) {
            callbacks?.onLocation?.invoke(location)
        }
    }
}
