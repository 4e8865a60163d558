package app.events

import android.support.v4.media.AppEvent

interface EventSink {
    /**
     * EventDispatcher hands each event to at most one handler.
     */
    fun dispatch(event: AppEvent)
}
