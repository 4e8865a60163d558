package permissionrationale

import app.location2.LocationProvider

/**
 * Launched from the first callback of the permission state.
 * Sets the repository flag to true.
 */
class RequestPermissionEffect(
    private val repository: LocationProvider)
{
    /**
     * Persists true, and completes only after the provider's setEnabled returns.
     */
    suspend operator fun invoke() {
        repository.setEnabled(true)
    }
}
