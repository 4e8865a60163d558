package paymentsmodel

/** What loading the payment methods found. */
data class PaymentMethodsResult(val hasPaymentMethods: Boolean)
