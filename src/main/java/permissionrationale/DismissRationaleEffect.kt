package permissionrationale

import app.location2.LocationProvider

/**
 * Called when the user dismisses the rationale screen.
 * Sets the repository flag to false.
 */
class DismissRationaleEffect(
    private val repository: LocationProvider,
) {
    /**
     * Persists false, and completes only after the provider's setEnabled returns.
     */
    suspend operator fun invoke() {
        repository.setEnabled(false)
    }
}
