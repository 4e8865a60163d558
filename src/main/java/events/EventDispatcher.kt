package events

import app.events.Event
import app.events.EventSink

/**
 * A simple mediator which dispatches any event it receives to all registered sinks.
 */
class EventDispatcher : EventSink {
	internal val listeners = mutableSetOf<EventSink>()

	override fun dispatch(event: Event) {
		// Sinks receive events in insertion order. A sink added twice receives each event once.
		listeners.forEach { it.dispatch(event) }
	}
}
