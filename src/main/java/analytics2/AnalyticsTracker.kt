package analytics2

import analytics.AnalyticsCalls
import app.events.Event
import app.events.EventHandler
import logging.AppLogger

abstract class AnalyticsTracker<T : Event> : EventHandler<T> {

    abstract val tableName: String

    fun logEvent(name: String, block: (MutableMap<String, Any>) -> Unit) {
        // The tag applies to the next log call only, so it is set on every event
        AppLogger.tag("TreasureDataAnalytics")
        AppLogger.log("Log event: %s", name)

        val params = mutableMapOf<String, Any>()
        block(params)

        val payload = mutableMapOf<String, Any>(
            "event" to name,
        )
        // An empty map is left out, so events without parameters send only the event name.
        if (params.isNotEmpty()) {
            payload["params"] = params
        }

        AnalyticsCalls.invoke {
            send(tableName, payload)
        }
    }
}
