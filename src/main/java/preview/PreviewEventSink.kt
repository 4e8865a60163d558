package preview

import app.events.Event
import app.events.EventSink

/** The tracker Compose previews get: it drops every event. */
object PreviewEventSink : EventSink {
    override fun dispatch(event: Event) = Unit
}
