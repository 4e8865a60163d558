package app.analytics.events

import app.events.CardEvent
import app.events.Event
import app.payment.PaymentMethod
import kotlin.reflect.KClass

class CardEventTracker : BaseEventTracker<CardEvent>() {

  override val eventType: KClass<CardEvent> = CardEvent::class

  override fun handle(event: Event) {
    when (event) {
      is CardEvent.CardRegistered -> {
        logEvent("card_registered") {
          param("card_class", event.card.cardClass)
          // The source is sent by its name.
          param("source", event.source.name)
        }
      }

      is CardEvent.CardCountEvent -> {
        logEvent("card_count") {
          // Each count runs over the same list; total counts every entry except
          // PaymentMethod.Excluded, computed apart from the fleetcard and emv counts.
          bundle.putLong("fleetcard", event.cards.filterIsInstance<PaymentMethod.FleetCardPaymentLoaded>().size.toLong())
          bundle.putLong("emv", event.cards.filterIsInstance<PaymentMethod.CardSource>().size.toLong())
          bundle.putLong("total", event.cards.filterNot { it is PaymentMethod.Excluded }.size.toLong())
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
