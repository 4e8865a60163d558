/*
 * Reports card registration, counts of the user's saved payment methods and visits to the card
 * order screen to Firebase Analytics. Registration sends the card class and source, and the order
 * event sends its url.
 */
package app.analytics.events

import app.events.CardEvent
import app.events.Event
import payment.PaymentMethod
import kotlin.reflect.KClass

class CardEventTracker : BaseEventTracker<CardEvent>() {

  override val eventType: KClass<CardEvent> = CardEvent::class

  override fun handle(event: Event) {
    when (event) {
      is CardEvent.CardRegistered -> {
        logEvent("card_registered") {
          param("card_class", event.cardClass.value)
          // The source is sent as its name string.
          param("source", event.source.name)
        }
      }

      is CardEvent.CardCountEvent -> {
        logEvent("card_count") {
          // Each count runs over the same list; total counts every entry except
          // PaymentMethod.AddCard, computed apart from the fleetcard and emv counts.
          bundle.putLong("fleetcard", event.paymentMethods.filterIsInstance<PaymentMethod.FleetCardPaymentLoaded>().size.toLong())
          bundle.putLong("emv", event.paymentMethods.filterIsInstance<PaymentMethod.CardSource>().size.toLong())
          // An empty list still logs the event, with zero for all three counts.
          bundle.putLong("total", event.paymentMethods.filterNot { it is PaymentMethod.AddCard }.size.toLong())
        }
      }

      is CardEvent.CardOrderEntered -> {
        logEvent("order_card_entered") {
          param("url", event.url)
        }
      }
    }
  }
}
