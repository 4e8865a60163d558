package auth

/**
 * One collect of a BankID order. The signature and the person are set once it is complete.
 */
data class CollectBankIdResult(
    val orderRef: String,
    val status: Status,
    val hintCode: HintCode?,
    val signature: String?,
    val personalNumber: String?,
    val firstName: String?,
    val lastName: String?,
) {
    enum class Status { PENDING, FAILED, COMPLETE }

    /** How a failed order ended, read from its hint code (app.bankid2.BankIdErrorMapper words it). */
    val state: BankIdAuthResult.Error
        get() = when (hintCode?.code) {
            "expiredTransaction" -> BankIdAuthResult.Error.TransactionExpired
            HintCode.UserCancel.code -> BankIdAuthResult.Error.UserCancel
            "cancelled" -> BankIdAuthResult.Error.Cancelled
            "certificateErr" -> BankIdAuthResult.Error.CertificateError
            else -> BankIdAuthResult.Error.Failed(hintCode?.code)
        }

    sealed class HintCode(val code: String?) {
        data object OutstandingTransaction : HintCode("outstandingTransaction")
        data object NoClient : HintCode("noClient")
        data object UserSign : HintCode("userSign")
        data object Started : HintCode("started")
        data object UserCancel : HintCode("userCancel")
        data class Unknown(val value: String?) : HintCode(value)
    }
}

/** Logs in with the signature of a completed BankID order. */
data class LogInRequest(val signature: String)
