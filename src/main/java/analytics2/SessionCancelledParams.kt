/*
 * Records the cancelled session's success value as text, plus the fixed category "fuel".
 */
package analytics2

import app.events.CheckoutEvent

class SessionCancelledParams(private val event: CheckoutEvent.SessionCancelledEvent) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    map["success"] = event.success.toString()
    map["item_category"] = "fuel"
  }
}
