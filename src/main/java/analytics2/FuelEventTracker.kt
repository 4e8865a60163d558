/*
 * Logs fuel checkout events. Begin checkout, purchase and cancelled sessions each get a params
 * object built from the event, and a recovered session is logged with NoOpParams.
 */
package analytics2

import app.events.Event
import app.events.CheckoutEvent
import kotlin.reflect.KClass

class FuelEventTracker(defaultTable: String) : AnalyticsTracker<CheckoutEvent>() {
  override val eventType: KClass<CheckoutEvent> = CheckoutEvent::class
  override val tableName: String = defaultTable

  override fun handle(event: Event) {
    // An event that is none of these CheckoutEvent subtypes matches no branch and is dropped.
    when (event) {
      is CheckoutEvent.BeginCheckoutEvent -> logEvent("begin_checkout", BeginCheckoutParams(event))
      is CheckoutEvent.PurchaseEvent -> logEvent("purchase", PurchaseParams(event))
      is CheckoutEvent.SessionCancelledEvent -> logEvent("session_cancelled", SessionCancelledParams(event))
      is CheckoutEvent.SessionRecoveredEvent -> logEvent("session_recovered", NoOpParams)
    }
  }
}
