package permissionrationale

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.location2.LocationProvider
import location.LocationListener

/**
 * Writes the outcome of permission request to the repository and to [locationState],
 * and invokes the current [onDenied] action when no location permission was granted.
 */
class PermissionResultHandler(
    private val repository: LocationProvider,
    private val locationState: MutableState<LocationListener>,
    private val onDenied:      State<() -> Unit>,
)
    : (Map<String, Boolean>) -> Unit
{
    override fun invoke(result: Map<String, Boolean>) {
        // A missing key counts as not granted, because null == true is false.
        val fine   = result[Manifest.permission.ACCESS_FINE_LOCATION]   == true
        val coarse = result[Manifest.permission.ACCESS_COARSE_LOCATION] == true

        // Fine takes priority over coarse. An empty map, or both permissions refused, yields
        // DENIED.
        val state = when {
            fine   -> LocationListener.PRECISE
            coarse -> LocationListener.APPROXIMATE
            else   -> LocationListener.DENIED
        }

        repository.setListener(state)
        locationState.value = state

        // The action is read through State when called, so the latest onDenied is used, not the
        // value at construction.
        if (state == LocationListener.DENIED) onDenied.value()
    }
}
