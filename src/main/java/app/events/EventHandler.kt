package app.events

import android.support.v4.media.AppEvent
import kotlin.reflect.KClass

interface EventHandler<out T : AppEvent> {
    /**
     * Subclasses of this class also match when EventDispatcher picks a handler.
     */
    val eventType: KClass<out T>
    fun handle(event: AppEvent)
}
