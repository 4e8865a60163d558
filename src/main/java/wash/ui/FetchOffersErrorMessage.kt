package wash.ui

import dk.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import message.ErrorMessage

/**
 * For example, HTTP 500 with status code 42 gives "50042". With no response it gives "500".
 */
object FetchOffersErrorMessage : (Int, ErrorResponse?) -> ErrorMessage {
    // The message argument joins the HTTP code with the backend status code, if any
    override fun invoke(code: Int, response: ErrorResponse?): ErrorMessage =
        ErrorMessage.ResourceText(
            R.string.wash_offers_error_fetch,
            "$code${response?.statusCode ?: ""}"
        )
}
