package app.migration.bankid

import dk.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import message.ErrorMessage

/**
 * Error mapper for BankID migration operations.
 *
 * This object maps an error response with status code 1009 to a generic BankID error message.
 */
object BankIdErrorMapper : (Int, ErrorResponse?) -> ErrorMessage? {
    /**
     * status is not read; only statusCode 1009 maps, and a null body or any other code returns
     * null.
     */
    override fun invoke(status: Int, error: ErrorResponse?): ErrorMessage? {
        return if (error?.statusCode == 1009) {
            ErrorMessage.ResourceText(R.string.error_bank_id_generic)
        } else {
            null
        }
    }
}
