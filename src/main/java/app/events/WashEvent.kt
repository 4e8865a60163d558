package app.events

import ui.wash.WashProduct

/** Events of the car wash purchase and the move of washes from the legacy app. */
sealed class WashEvent : Event {
    data class BeginCheckout(val product: WashProduct, val affiliation: String = APP_AFFILIATION) : WashEvent()

    data class Purchase(val product: WashProduct, val affiliation: String = APP_AFFILIATION) : WashEvent()

    object SessionCancelled : WashEvent()

    /** An event logged under the given name, with no parameters. */
    data class CustomEvent(val eventName: String) : WashEvent()

    object LegacyWashMigrationBegin : WashEvent()

    object LegacyWashMigrationComplete : WashEvent()
}
