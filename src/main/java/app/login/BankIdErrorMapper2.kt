package app.login

import message.ErrorMessage
import dk.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse

/**
 * Maps Bank ID specific error responses to user messages.
 */
internal object BankIdErrorMapper2 : (Int, ErrorResponse?) -> ErrorMessage? {

    /**
     * Returns the generic Bank ID error message for status code 1009, otherwise `null`.
     *
     * @param code The error code.
     * @param error The error response, if any.
     */
    override fun invoke(code: Int, error: ErrorResponse?): ErrorMessage? {
        // Only the response's status code is checked. The code argument is ignored, and a null
        // response always yields null.
        when {
            error?.statusCode == 1009 -> {
                return ErrorMessage.ResourceText(R.string.error_bank_id_generic)
            }
        }

        // Null means there is no Bank ID specific message for this error.
        return null
    }
}
