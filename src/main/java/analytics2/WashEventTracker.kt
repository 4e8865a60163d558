/*
 * Maps wash events to analytics event names and parameter blocks, and sends them through logEvent
 * to the table given at construction.
 */
package analytics2

import app.events.Event
import app.events.WashEvent

class WashEventTracker(private val defaultTable: String) : AnalyticsTracker<WashEvent>() {

    override val tableName: String
        get() = defaultTable

    override val eventType get() = WashEvent::class

    override fun handle(event: Event) {
        // Each subtype has a fixed name except CustomEvent, which logs under its own eventName
        // with no params. Events matching no branch are dropped. BeginCheckoutParams2 and
        // PurchaseParams2 take the tracker and the event in opposite order.
        when (event) {
            is WashEvent.BeginCheckout ->
                logEvent("begin_checkout", BeginCheckoutParams2(event, this))

            is WashEvent.Purchase ->
                logEvent("purchase", PurchaseParams2(this, event))

            is WashEvent.SessionCancelled ->
                logEvent("session_cancelled", SessionCancelledParams2)

            is WashEvent.CustomEvent ->
                logEvent(event.eventName, NoOpParams)

            is WashEvent.LegacyWashMigrationBegin ->
                logEvent("legacy_wash_migration_begin", NoOpParams)

            is WashEvent.LegacyWashMigrationComplete ->
                logEvent("legacy_wash_migration_complete", NoOpParams)
        }
    }
}
