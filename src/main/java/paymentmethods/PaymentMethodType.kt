package paymentmethods

/** The payment method types the backend names, upper-cased. */
enum class PaymentMethodType { CARD, FLEET_CARD, APPLE_PAY }
