/*
 * Sends wash purchase-flow events to Firebase Analytics, using the same begin_checkout, purchase
 * and session_cancelled names as the fuel checkout tracker. The two are told apart by
 * item_category "wash". The product type picks item_category2, while migration and custom events
 * carry no parameters.
 */
package app.analytics.events

import androidx.core.os.bundleOf
import app.events.Event
import app.events.WashEvent
import ui.wash.ProductType
import kotlin.reflect.KClass

class WashEventTracker : BaseEventTracker<WashEvent>() {

  override val eventType: KClass<WashEvent> = WashEvent::class

  override fun handle(event: Event) {
    when (event) {
      is WashEvent.BeginCheckout -> {
        logEvent("begin_checkout") {
          // This when has no else branch, so adding a ProductType value stops the code from
          // compiling until a label is chosen for the new value. The purchase branch below repeats
          // the same mapping.
          val category2 = when (event.product.type) {
            ProductType.MONTHLY_SUBSCRIPTION -> "plate_subscription"
            ProductType.SINGLE -> "plate_single"
          }
          bundle.putParcelableArray(
            "items", arrayOf(
              bundleOf(
                "item_name" to "wash",
                "item_id" to event.product.id,
                "item_category" to "wash",
                "item_category2" to category2,
                "value" to event.product.price,
                "currency" to event.product.currency
              )
            )
          )
          // Value and currency appear both inside the item bundle and at the top level of the
          // event. location_id is the product's station id, sent as a Long.
          bundle.putDouble("value", event.product.price)
          param("currency", event.product.currency)
          param("affiliation", event.affiliation)
          bundle.putLong("location_id", event.product.stationId)
        }
      }

      is WashEvent.Purchase -> {
        logEvent("purchase") {
          param("item_name", "wash")
          param("item_category", "wash")
          param(
            "item_category2", when (event.product.type) {
              ProductType.MONTHLY_SUBSCRIPTION -> "plate_subscription"
              ProductType.SINGLE -> "plate_single"
            }
          )
          bundle.putDouble("value", event.product.price)
          param("currency", event.product.currency)
          param("affiliation", event.affiliation)
          bundle.putLong("location_id", event.product.stationId)
        }
      }

      is WashEvent.SessionCancelled -> {
        // Cancellation always reports the fixed item_category2 "plate_subscription".
        logEvent("session_cancelled") {
          param("item_category", "wash")
          param("item_category2", "plate_subscription")
        }
      }

      is WashEvent.CustomEvent -> {
        // The event name comes straight from the event, so any name can reach Firebase through
        // this branch.
        logEvent(event.eventName) {}
      }

      is WashEvent.LegacyWashMigrationBegin -> {
        logEvent("legacy_wash_migration_begin") {}
      }

      is WashEvent.LegacyWashMigrationComplete -> {
        logEvent("legacy_wash_migration_complete") {}
      }
    }
  }
}
