/*
 * Logs one Firebase event with no parameters for each station screen entry or navigation start.
 * Event names follow the subtype names, and every other event is left unhandled.
 */
package app.analytics.events

import app.events.Event
import app.events.StationEvent
import kotlin.reflect.KClass

class StationEventTracker : BaseEventTracker<StationEvent>() {

  override val eventType: KClass<StationEvent> = StationEvent::class

  override fun handle(event: Event) {
    // Each branch sends an empty bundle, so only the event name carries information.
    when (event) {
      is StationEvent.FindStationEntered -> {
        logEvent("find_station_entered") {}
      }

      is StationEvent.StationNavigationInitiated -> {
        logEvent("station_navigation_initiated") {}
      }

      is StationEvent.WashEntered -> {
        logEvent("wash_entered") {}
      }

      is StationEvent.SnabbsaldoEntered -> {
        logEvent("snabbsaldo_entered") {}
      }

      is StationEvent.CustomerServiceEntered -> {
        logEvent("customer_service_entered") {}
      }

      is StationEvent.MyCardsEntered -> {
        logEvent("my_cards_entered") {}
      }

      is StationEvent.TrailerRentalEntered -> {
        logEvent("trailer_rental_entered") {}
      }
    }
  }
}
