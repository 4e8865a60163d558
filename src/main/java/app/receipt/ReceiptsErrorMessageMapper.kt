/*
 * Builds the receipts fetch-error message, passing the status codes as one text argument.
 */
package app.receipt

import dk.q8.mobileapp.R
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object ReceiptsErrorMessageMapper : (Int, ErrorResponse?) -> ErrorMessage {
    override fun invoke(status: Int, errorResponse: ErrorResponse?): ErrorMessage {
        // No separator is added: status 500 with statusCode 12 gives "50012"; with no response or
        // statusCode, "500".
        return ErrorMessage.ResourceText(R.string.receipts_error_fetch, "${status}${errorResponse?.statusCode?.toString().orEmpty()}")
    }
}
