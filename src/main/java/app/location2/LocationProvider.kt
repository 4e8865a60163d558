package app.location2

import android.content.Context
import android.location.Location
import app.location.LocationListener
import bn.j0_2
import com.google.android.gms.maps.model.LatLng

/**
 * A provider that abstracts the way how we get location updates.
 */
interface LocationProvider {
    /**
     * Both streams carry nullable values, so collectors must handle null.
     */
    val location: j0_2<Location?>
    val events: j0_2<Event?>

    fun isEnabled(): Boolean
    fun setEnabled(enable: Boolean)

    /**
     * Suspends until an answer is ready, and may return null, which callers must handle.
     */
    suspend fun getLocation(): LatLng?

    fun setListener(listener: LocationListener)

    fun start(context: Context)

    fun stop(context: Context)
}
