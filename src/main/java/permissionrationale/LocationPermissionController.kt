package permissionrationale

import app.location2.LocationProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import timber.log.Timber

/**
 * Launches the multiple permission request, or opens the system app settings
 * when the rationale flag of [actual] differs from the repository's flag.
 *
 * All other members are delegated to [actual].
 */
@OptIn(ExperimentalPermissionsApi::class)
class LocationPermissionController(
    private val repository:   LocationProvider,
    private val actual:  MultiplePermissionsState,
    private val openSettings: () -> Unit,
) : MultiplePermissionsState by actual {


    override fun launchMultiplePermissionRequest() {
        Timber.d("launch(): rationale=%s  userDenied=%s",
            actual.shouldShowRationale.toString(),
            repository.isEnabled.toString())
        // Opens settings when actual.a() and isEnabled() differ. Otherwise it delegates the
        // request.
        if (actual.shouldShowRationale != repository.isEnabled) {
            openSettings()
        } else {
            actual.launchMultiplePermissionRequest()
        }
    }

    /**
     * Uses the same comparison as launchMultiplePermissionRequest, without logging or side
     * effects.
     */
    fun isStateMismatch(): Boolean = actual.shouldShowRationale != repository.isEnabled
}
