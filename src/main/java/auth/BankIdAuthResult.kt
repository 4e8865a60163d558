package auth

/** How a BankID order ended; each error has its own message (app.bankid2.BankIdErrorMapper). */
sealed class BankIdAuthResult {
    sealed class Error : BankIdAuthResult() {
        data class Failed(val reason: String?) : Error()
        data object Unknown : Error()
        data object Cancelled : Error()
        data object UserCancel : Error()
        data object CertificateError : Error()
        data object TransactionExpired : Error()
    }
}
