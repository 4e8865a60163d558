/*
 * Single-method contract for anything that accepts events for dispatch.
 */
package app.events

import app.events.Event

interface EventSink {
    fun dispatch(event: Event)
}
