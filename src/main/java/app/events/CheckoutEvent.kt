package app.events

/** The affiliation the checkout and purchase events carry: the app as the sales channel. */
const val APP_AFFILIATION = "app"

/** Events of a fuel session at the pump. */
sealed class CheckoutEvent : Event {
    data class BeginCheckoutEvent(
        val itemId: String,
        val locationId: String,
        val affiliation: String = APP_AFFILIATION,
    ) : CheckoutEvent()

    data class PurchaseEvent(
        val itemId: String,
        val locationId: String,
        val value: Float?,
        val currency: String?,
        val volume: Float,
        val affiliation: String = APP_AFFILIATION,
    ) : CheckoutEvent()

    data class SessionCancelledEvent(val success: Boolean) : CheckoutEvent()

    object SessionRecoveredEvent : CheckoutEvent()
}
