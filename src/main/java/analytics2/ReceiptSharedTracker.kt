/*
 * Logs "receipt_shared" with NoOpParams when a ReceiptShared event arrives; events of any other
 * type return without logging.
 */
package analytics2

import app.events.Event
import app.events.ReceiptEvent
import kotlin.reflect.KClass

class ReceiptSharedTracker(defaultTable: String) : AnalyticsTracker<ReceiptEvent>() {
  override val eventType: KClass<ReceiptEvent> = ReceiptEvent::class
  override val tableName: String = defaultTable

  override fun handle(event: Event) {
    if (event !is ReceiptEvent) return

    when (event) {
      is ReceiptEvent.ReceiptShared -> logEvent("receipt_shared", NoOpParams)
    }
  }
}
