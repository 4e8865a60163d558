/*
 * Copies the card-order event's url into the params map under "url".
 */
package analytics2

import app.events.CardEvent

class OrderCardParams(private val event: CardEvent.CardOrderEntered) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    map["url"] = event.url
  }
}
