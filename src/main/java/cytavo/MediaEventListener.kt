/*
 * Provides one shared EventSink whose dispatch takes no action.
 */
package cytavo

import app.events.EventSink

object MediaEventListener : EventSink {
    override fun dispatch(event: app.events.Event) {
        // Events are ignored.
    }
}
