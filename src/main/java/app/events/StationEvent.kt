package app.events

/** Screens of the station features that analytics counts as entered. */
sealed class StationEvent : Event {
    object FindStationEntered : StationEvent()
    object StationNavigationInitiated : StationEvent()
    object WashEntered : StationEvent()
    object SnabbsaldoEntered : StationEvent()
    object CustomerServiceEntered : StationEvent()
    object MyCardsEntered : StationEvent()
    object TrailerRentalEntered : StationEvent()
}
