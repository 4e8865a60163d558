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
