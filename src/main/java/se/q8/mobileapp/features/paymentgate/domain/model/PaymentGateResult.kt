package se.q8.mobileapp.features.paymentgate.domain.model

/** How the payment gate (the payment SDK's card process) ended for a transaction. */
sealed class PaymentGateStatus {
    data object Approved : PaymentGateStatus()
    data object Cancelled : PaymentGateStatus()
    data class Failed(val cause: Any?) : PaymentGateStatus()
}

/** The payment gate's answer for [transaction]. */
data class PaymentGateResult(val transaction: Transaction, val status: PaymentGateStatus)
