/*
 * Logs station screen and action events under fixed snake_case names with NoOpParams, and ignores
 * any event that is not a StationEvent.
 */
package analytics2

import app.events.Event
import app.events.StationEvent
import kotlin.reflect.KClass

class FindStationTracker(defaultTable: String) : AnalyticsTracker<StationEvent>() {
  override val eventType: KClass<StationEvent> = StationEvent::class
  /**
   * The table name comes straight from the constructor.
   */
  override val tableName: String = defaultTable

  override fun handle(event: Event) {
    // The check smart-casts event, so the when can test StationEvent subtypes; other events return
    // before anything is logged.
    if (event !is StationEvent) return

    when (event) {
      is StationEvent.FindStationEntered -> logEvent("find_station_entered", NoOpParams)
      is StationEvent.StationNavigationInitiated -> logEvent("station_navigation_initiated", NoOpParams)
      is StationEvent.WashEntered -> logEvent("wash_entered", NoOpParams)
      is StationEvent.SnabbsaldoEntered -> logEvent("snabbsaldo_entered", NoOpParams)
      is StationEvent.CustomerServiceEntered -> logEvent("customer_service_entered", NoOpParams)
      is StationEvent.MyCardsEntered -> logEvent("my_cards_entered", NoOpParams)
      is StationEvent.TrailerRentalEntered -> logEvent("trailer_rental_entered", NoOpParams)
    }
  }
}
