package analytics2

import app.events.CardEvent

class CardRegisteredParams(private val event: CardEvent.CardRegistered) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    // Stores the card class value and the source name, not the objects themselves.
    map["card_class"] = event.cardClass.value
    map["source"] = event.source.name
  }
}
