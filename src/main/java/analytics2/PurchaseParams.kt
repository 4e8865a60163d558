/*
 * Builds flat purchase params with a fixed item name and category plus the event's fields.
 */
package analytics2

import app.events.CheckoutEvent

class PurchaseParams(private val event: CheckoutEvent.PurchaseEvent) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    map["item_name"] = "pump"
    map["item_id"] = event.itemId
    map["item_category"] = "fuel"
    // Added only when non-null; the Float step rounds, e.g. 0.1 becomes 0.10000000149011612.
    event.value?.toFloat()?.toDouble()?.let { map["value"] = it }
    event.currency?.let { map["currency"] = it }
    map["affiliation"] = event.affiliation
    map["location_id"] = event.locationId
    map["volume"] = event.volume.toLong()
  }
}
