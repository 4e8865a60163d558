package analytics2

import events.CardEvent

class CardRegisteredParams(private val event: CardEvent.CardRegistered) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    // Stores the value properties, not the cardClass and source objects themselves.
    map["card_class"] = event.cardClass.value
    map["source"] = event.source.value
  }
}
