package permissionrationale

import app.location2.LocationProvider
import t8.a_2
import t8.b_2

/**
 * Launches the multiple permission request, or opens the system app settings
 * when the rationale flag of [actual] differs from the repository's flag.
 *
 * All other members are delegated to [actual].
 */
class LocationPermissionController(
    private val repository:   LocationProvider,
    private val actual:  b_2,
    private val openSettings: () -> Unit,
) : a_2 by actual {


    override fun launchMultiplePermissionRequest() {
        vy.a_2.a.a("launch(): rationale=%s  userDenied=%s",
            actual.a().toString(),
            repository.isEnabled().toString())
        // Opens settings when actual.a() and isEnabled() differ. Otherwise it delegates the
        // request.
        if (actual.a() != repository.isEnabled()) {
            openSettings()
        } else {
            actual.launchMultiplePermissionRequest()
        }
    }

    /**
     * Uses the same comparison as launchMultiplePermissionRequest, without logging or side
     * effects.
     */
    fun isStateMismatch(): Boolean = actual.a() != repository.isEnabled()
}
