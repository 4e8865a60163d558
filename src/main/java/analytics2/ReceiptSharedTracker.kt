package analytics2

import android.support.v4.media.a_2
import app.events.ReceiptEvent
import kotlin.reflect.KClass

class ReceiptSharedTracker(defaultTable: String) : AnalyticsTracker<ReceiptEvent>() {
  override val eventType: KClass<ReceiptEvent> = ReceiptEvent::class
  override val tableName: String = defaultTable

  override fun handle(event: a_2) {
    // Non-receipt events return early; ReceiptShared logs with no parameters.
    if (event !is ReceiptEvent) return

    when (event) {
      is ReceiptEvent.ReceiptShared -> logEvent("receipt_shared", NoOpParams)
    }
  }
}
