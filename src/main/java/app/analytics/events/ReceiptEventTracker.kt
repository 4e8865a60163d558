/*
 * Logs a receipt_shared Firebase event with no parameters for a ReceiptShared event, and ignores
 * every other event.
 */
package app.analytics.events

import app.events.Event
import app.events.ReceiptEvent
import kotlin.reflect.KClass

class ReceiptEventTracker : BaseEventTracker<ReceiptEvent>() {

  override val eventType: KClass<ReceiptEvent> = ReceiptEvent::class

  override fun handle(event: Event) {
    when (event) {
      is ReceiptEvent.ReceiptShared -> logEvent("receipt_shared") {}
    }
  }
}
