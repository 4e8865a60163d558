/*
 * Turns a BankID login error into the Android string resource shown to the user; Failed, Unknown
 * and a null error all share the generic message, and each remaining case gets its own text.
 */
package app.bankid2

import androidx.annotation.StringRes
import auth.BankIdAuthResult
import dk.q8.mobileapp.R

object BankIdErrorMapper {
    @StringRes
    fun toStringRes(error: BankIdAuthResult.Error?): Int = when (error) {
        is BankIdAuthResult.Error.Failed,
        BankIdAuthResult.Error.Unknown,
        null,
        -> R.string.error_bank_id_generic

        BankIdAuthResult.Error.Cancelled -> R.string.error_bank_id_cancelled
        BankIdAuthResult.Error.UserCancel -> R.string.error_bank_id_user_cancel
        BankIdAuthResult.Error.CertificateError -> R.string.error_bank_id_certificate_err
        BankIdAuthResult.Error.TransactionExpired -> R.string.error_bank_id_expired_transaction
    }
}
