/*
 * Plain container pairing an EventDispatcher with a set of event sinks.
 */
package events

import app.events.EventSink

class EventDispatcherHolder(
	val dispatcher: EventDispatcher,
	val listeners: Set<EventSink>
)
