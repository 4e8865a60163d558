package app.location2

import android.content.Context
import app.location.LocationListener
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.StateFlow

/**
 * A provider that abstracts the way how we get location updates.
 */
interface LocationProvider {
    /**
     * True while the location permission rationale should be shown.
     */
    val events: StateFlow<Boolean>

    /**
     * The location permission state.
     */
    val updates: StateFlow<LocationListener>

    val isEnabled: Boolean
    fun setEnabled(enable: Boolean)

    /**
     * Suspends until an answer is ready, and may return null, which callers must handle.
     */
    suspend fun getLocation(): LatLng?

    fun setListener(listener: LocationListener)

    fun start(context: Context)

    fun stop(context: Context)
}
