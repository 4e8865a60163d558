package analytics2

import app.events.CardEvent
import payment.PaymentMethod

class CardCountParams(private val event: CardEvent.CardCountEvent) : (MutableMap<String, Any>) -> Unit {
  override fun invoke(map: MutableMap<String, Any>) {
    // Counts are stored as Long.
    map["fleetcard"] = event.paymentMethods.filterIsInstance(PaymentMethod.FleetCardPaymentLoaded::class.java).count().toLong()
    map["emv"] = event.paymentMethods.filterIsInstance(PaymentMethod.CardSource::class.java).count().toLong()
    // total skips AddCard entries, so it can be smaller than the list size.
    map["total"] = event.paymentMethods.filterNot { it is PaymentMethod.AddCard }.count().toLong()
  }
}
