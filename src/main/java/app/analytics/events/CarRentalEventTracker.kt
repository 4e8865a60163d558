/*
 * Maps each car rental event subtype to one Firebase event with no parameters. The event name
 * follows the subtype's name, so these events record only that a screen was entered or a rental
 * action happened.
 */
package app.analytics.events

import app.events.CarRentalEvent
import app.events.Event
import kotlin.reflect.KClass

class CarRentalEventTracker : BaseEventTracker<CarRentalEvent>() {

  /**
   * eventType names CarRentalEvent as the class this tracker declares; handle still takes any
   * Event and checks the subtype itself.
   */
  override val eventType: KClass<CarRentalEvent> = CarRentalEvent::class

  override fun handle(event: Event) {
    // An event of any type not listed here matches no branch and is dropped without logging
    // anything.
    when (event) {
      is CarRentalEvent.CarRentalEntered -> logEvent("car_rental_entered") {}
      is CarRentalEvent.ReportedDamage -> logEvent("reported_damage") {}
      is CarRentalEvent.CarUnlocked -> logEvent("car_unlocked") {}
      is CarRentalEvent.CarLocked -> logEvent("car_locked") {}
      is CarRentalEvent.RentalBookingEnded -> logEvent("rental_booking_ended") {}
      is CarRentalEvent.RentalBookingCanceled -> logEvent("rental_booking_canceled") {}
      is CarRentalEvent.BookedCar -> logEvent("booked_car") {}
      is CarRentalEvent.ActiveRentalEntered -> logEvent("active_rental_entered") {}
      is CarRentalEvent.UpcomingRentalEntered -> logEvent("upcoming_rental_entered") {}
      is CarRentalEvent.PastRentalEntered -> logEvent("past_rental_entered") {}
      is CarRentalEvent.MobilitySignedUp -> logEvent("mobility_signed_up") {}
      is CarRentalEvent.MobilityPhoneVerified -> logEvent("mobility_phone_verified") {}
      is CarRentalEvent.MobilityDrivingLicenseSubmitted -> logEvent("mobility_driving_license_submitted") {}
    }
  }
}
