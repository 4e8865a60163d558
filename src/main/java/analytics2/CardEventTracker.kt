/*
 * Routes card events to logEvent: registration, card count and card-order entry each get a name
 * and a params object built from the event.
 */
package analytics2

import app.events.Event
import app.events.CardEvent
import kotlin.reflect.KClass

class CardEventTracker(defaultTable: String) : AnalyticsTracker<CardEvent>() {
  override val eventType: KClass<CardEvent> = CardEvent::class
  override val tableName: String = defaultTable

  override fun handle(event: Event) {
    // No type check comes first, so an event that matches no branch logs nothing.
    when (event) {
      is CardEvent.CardRegistered -> logEvent("card_registered", CardRegisteredParams(event))
      is CardEvent.CardCountEvent -> logEvent("card_count", CardCountParams(event))
      is CardEvent.CardOrderEntered -> logEvent("order_card_entered", OrderCardParams(event))
    }
  }
}
