/*
 * Builds plain error text from the HTTP status as an Int, followed directly by the response's
 * statusCode with no separator. For example, 400 with a statusCode of 12 gives "40012", and a null
 * response gives "400".
 */
package onboarding

import message.ErrorMessage
import message.ErrorMessage.PlainErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object StatusCodeTextFormatter : (Number, ErrorResponse?) -> ErrorMessage {
        override operator fun invoke(httpError: Number, errorResponse: ErrorResponse?): ErrorMessage {
            val status = httpError.toInt()
            return PlainErrorMessage(text = buildString {
                append(status)
                append(errorResponse?.statusCode ?: "")
            })
        }
    }
