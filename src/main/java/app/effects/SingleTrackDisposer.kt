/*
 * Sends the optional leave event when disposed, at most once, using a flag shared with
 * showSingleTrack.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.events.EventSink
import app.events.Event

class SingleTrackDisposer(
    private val track: Event?,
    private val flag: MutableState<Boolean>,
    private val tracker: EventSink
) : DisposableEffectResult {
    override fun dispose() {
        if (!flag.value) {
            // Set before dispatching so that a repeated dispose skips the event.
            flag.value = true
            track?.let { tracker.dispatch(it) }
        }
    }
}
