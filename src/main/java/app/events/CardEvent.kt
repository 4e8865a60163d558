package app.events

import payment.PaymentMethod

/** Events of the payment cards. */
sealed class CardEvent : Event {
    /** A card was registered; cardClass tells which reader takes it, source where the flow began. */
    data class CardRegistered(val cardClass: Reader, val source: EntrySource) : CardEvent()

    /** The member's payment methods, counted by kind. */
    data class CardCountEvent(val paymentMethods: List<PaymentMethod>) : CardEvent()

    data class CardOrderEntered(val url: String) : CardEvent()

    enum class Reader(val value: String) { EMV("emv"), FLEET_CARD("fleetcard") }

    /** Where the card flow was opened from; passed by name as a navigation argument. */
    enum class EntrySource { SESSION_FLOW, MY_CARDS }
}
