package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.events.Event

/**
 * A simplified DisposableEffect to track analytic events.
 * Tracks an event when the Composable enters the composition ready for rendering.
 * Tracks an event when the Composable leaves the composition.
 * Each event is tracked at most once, also across saved state restoration.
 * @param startTrack If not null, the event that will be tracked
 * @param track If not null, the event that will be tracked when the Composite is disposed
 */
@Composable
fun showSingleTrack(startTrack: Event? = null, track: Event?=null) {
    // Saved across state restoration, so a restored screen does not track the start event a second
    // time.
    val entered = rememberSaveable { mutableStateOf(false) }
    // Kept apart from entered, so the end event is tracked once even if the start was already
    // tracked.
    val disposed = rememberSaveable { mutableStateOf(false) }
    val tracker = currentTracker()
    // The key is a constant, so the effect runs again only when the call leaves and re-enters
    // composition.
    DisposableEffect("singleTrack") {
        if (!entered.value) {
            entered.value = true
            startTrack?.let { tracker.dispatch(it) }
        }
        SingleTrackDisposer(track, disposed, tracker)
    }
}
