package location

import android.location.Location

/**
 * Grouped callbacks for location updates.
 *
 * @property onLocation Called with the obtained location, if set.
 * @property onFailure Called when a location request fails.
 */
class LocationCallbacks(
    val onLocation: ((Location?) -> Unit)?,
    val onFailure: (Exception) -> Unit = NoOpExceptionHandler.Instance,
)
