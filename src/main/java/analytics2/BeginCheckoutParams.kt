/*
 * Fills an analytics param map for a begin-checkout event: one item bundle with fixed name and
 * category, then affiliation and location id.
 */
package analytics2

import androidx.core.os.bundleOf
import app.events.CheckoutEvent

class BeginCheckoutParams(private val event: CheckoutEvent.BeginCheckoutEvent) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    // items holds an array with a single Bundle, not flat keys.
    map["items"] = arrayOf(
      bundleOf(
        "item_name" to "pump",
        "item_id" to event.itemId,
        "item_category" to "fuel"
      )
    )
    map["affiliation"] = event.affiliation
    map["location_id"] = event.locationId
  }
}
