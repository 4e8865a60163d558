package app.events

import app.events.Event
import kotlin.reflect.full.isSubclassOf

abstract class EventDispatcher : EventSink {

    /**
     * LinkedHashSet keeps registration order, so the earliest registered handler wins when several
     * match.
     */
    @JvmField
    val listeners = LinkedHashSet<EventHandler<*>>()

    override fun dispatch(event: Event) {
        // The first handler whose event type matches the event's class or one of its superclasses
        val handler = listeners.find {
            val eventKClass = event::class
            eventKClass.isSubclassOf(it.eventType)
        }
        // With no match the event is dropped without notice.
        handler?.handle(event)
    }
}
