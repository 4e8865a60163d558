/*
 * Copies every value emitted by the location provider's events into the Compose flag while run is
 * suspended collecting.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import app.location2.LocationProvider

class FlowObserver(
    private val source: LocationProvider,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        source
            .events
            .collectLatest { flag.value = it }
    }
}
