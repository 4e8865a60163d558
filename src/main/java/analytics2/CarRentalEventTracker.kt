/*
 * Turns each car rental event into an analytics call: every listed subtype maps to one fixed
 * snake_case name, which is passed to the inherited logEvent with NoOpParams. The tracker declares
 * CarRentalEvent as its event type and uses the table name given to its constructor.
 */
package analytics2

import app.events.Event
import app.events.CarRentalEvent
import kotlin.reflect.KClass

class CarRentalEventTracker(defaultTable: String) : AnalyticsTracker<CarRentalEvent>() {
  override val eventType: KClass<CarRentalEvent> = CarRentalEvent::class
  /**
   * The table is whatever the caller passes in.
   */
  override val tableName: String = defaultTable

  override fun handle(event: Event) {
    // Other Event types return here, and the check smart-casts event so the when below can match
    // CarRentalEvent subtypes directly.
    if (event !is CarRentalEvent) return

    when (event) {
      is CarRentalEvent.CarRentalEntered -> logEvent("car_rental_entered", NoOpParams)
      is CarRentalEvent.ReportedDamage -> logEvent("reported_damage", NoOpParams)
      is CarRentalEvent.CarUnlocked -> logEvent("car_unlocked", NoOpParams)
      is CarRentalEvent.CarLocked -> logEvent("car_locked", NoOpParams)
      is CarRentalEvent.RentalBookingEnded -> logEvent("rental_booking_ended", NoOpParams)
      is CarRentalEvent.RentalBookingCanceled -> logEvent("rental_booking_canceled", NoOpParams)
      is CarRentalEvent.BookedCar -> logEvent("booked_car", NoOpParams)
      is CarRentalEvent.ActiveRentalEntered -> logEvent("active_rental_entered", NoOpParams)
      is CarRentalEvent.UpcomingRentalEntered -> logEvent("upcoming_rental_entered", NoOpParams)
      is CarRentalEvent.PastRentalEntered -> logEvent("past_rental_entered", NoOpParams)
      is CarRentalEvent.MobilitySignedUp -> logEvent("mobility_signed_up", NoOpParams)
      is CarRentalEvent.MobilityPhoneVerified -> logEvent("mobility_phone_verified", NoOpParams)
      is CarRentalEvent.MobilityDrivingLicenseSubmitted -> logEvent("mobility_driving_license_submitted", NoOpParams)
    }
  }
}
