package app.events

/** Events of the purchase receipts. */
sealed class ReceiptEvent : Event {
    object ReceiptShared : ReceiptEvent()
}
