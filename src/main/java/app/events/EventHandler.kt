/*
 * Handler contract: eventType names the accepted class, while handle receives any Event.
 */
package app.events

import app.events.Event
import kotlin.reflect.KClass

interface EventHandler<out T : Event> {
    val eventType: KClass<out T>
    fun handle(event: Event)
}
