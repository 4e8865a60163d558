/*
 * Car rental events with no data: each is a singleton object, so handlers can tell them apart by
 * type alone.
 */
package app.events

/** Events of the car rental (mobility) feature. */
sealed class CarRentalEvent : Event {
    object CarRentalEntered : CarRentalEvent()
    object ReportedDamage : CarRentalEvent()
    object CarUnlocked : CarRentalEvent()
    object CarLocked : CarRentalEvent()
    object RentalBookingEnded : CarRentalEvent()
    object RentalBookingCanceled : CarRentalEvent()
    object BookedCar : CarRentalEvent()
    object ActiveRentalEntered : CarRentalEvent()
    object UpcomingRentalEntered : CarRentalEvent()
    object PastRentalEntered : CarRentalEvent()
    /**
     * The three Mobility events mark sign-up steps. Emitting one twice sends the same instance
     * both times.
     */
    object MobilitySignedUp : CarRentalEvent()
    object MobilityPhoneVerified : CarRentalEvent()
    object MobilityDrivingLicenseSubmitted : CarRentalEvent()
}
