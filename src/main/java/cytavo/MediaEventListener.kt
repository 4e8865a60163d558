package cytavo

import app.events.EventSink

/**
 * Stateless singleton sink; dispatch has no effect for any event passed in.
 */
object MediaEventListener : EventSink {
    override fun dispatch(event: android.support.v4.media.a_2) {
        // Events are ignored.
    }
}
