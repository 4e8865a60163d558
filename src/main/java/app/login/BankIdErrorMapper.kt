/*
 * Maps BankID error responses to a message resource, looking only at the response's status code.
 */
package app.login

import dk.q8.mobileapp.R
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object BankIdErrorMapper : (Int, ErrorResponse?) -> ErrorMessage.ResourceText? {
    override fun invoke(status: Int, error: ErrorResponse?): ErrorMessage.ResourceText? {
        // Returns the generic BankID text only when statusCode is 1_009; any other code, or a null
        // response, yields null.
        return if (error?.statusCode == 1_009) {
            return ErrorMessage.ResourceText(R.string.error_bank_id_generic)
        } else {
            return null
        }
    }

}
