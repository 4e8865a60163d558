/*
 * Sends fuel checkout events to Firebase Analytics: checkout start, purchase, and cancelled or
 * recovered sessions. Wherever an item is described, it is tagged with the fixed name "pump" and
 * category "fuel".
 */
package app.analytics.events

import androidx.core.os.bundleOf
import app.events.CheckoutEvent
import app.events.Event
import kotlin.reflect.KClass

class CheckoutEventTracker : BaseEventTracker<CheckoutEvent>() {

  override val eventType: KClass<CheckoutEvent> = CheckoutEvent::class

  override fun handle(event: Event) {
    when (event) {
      is CheckoutEvent.BeginCheckoutEvent -> {
        logEvent("begin_checkout") {
          // begin_checkout nests the item as a one-element array of bundles under "items".
          // Purchase, below, puts the same item fields flat on the event bundle instead.
          bundle.putParcelableArray(
            "items", arrayOf(
              bundleOf(
                "item_name" to "pump",
                "item_id" to event.itemId,
                "item_category" to "fuel",
              )
            )
          )
          param("affiliation", event.affiliation)
          param("location_id", event.locationId)
        }
      }

      is CheckoutEvent.PurchaseEvent -> {
        logEvent("purchase") {
          param("item_name", "pump")
          param("item_id", event.itemId)
          param("item_category", "fuel")
          // Value and currency are added only when not null, so a purchase event may arrive
          // without them.
          event.value?.let { bundle.putDouble("value", it.toDouble()) }
          event.currency?.let { param("currency", it) }
          param("affiliation", event.affiliation)
          param("location_id", event.locationId)
          bundle.putLong("volume", event.volume.toLong())
        }
      }

      is CheckoutEvent.SessionCancelledEvent -> {
        logEvent("session_cancelled") {
          // success is sent as text from toString.
          param("success", event.success.toString())
          param("item_category", "fuel")
        }
      }

      is CheckoutEvent.SessionRecoveredEvent -> {
        logEvent("session_recovered") {}
      }
    }
  }
}
