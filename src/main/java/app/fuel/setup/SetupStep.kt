package app.fuel.setup

/** The steps of the fuel setup sheet: pick a pump, pick a payment method, confirm. */
enum class SetupStep {
    PUMP,
    PAYMENT,
    CONFIRM,
}
