/*
 * Maps a failed payment-method call's HTTP code and error body to an ErrorMessage, or to null when
 * no mapping exists.
 */
package paymentmethods

import dk.q8.mobileapp.R
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object PaymentMethodErrors {
	fun mapError(httpCode: Int, errorResponse: ErrorResponse?): ErrorMessage? {
		// Only 400 is mapped; 404 gives null, as does a null errorResponse or an unlisted
		// statusCode.
		return when (httpCode) {
			400 -> {
				when (errorResponse?.statusCode) {
					136 -> ErrorMessage.ResourceText(R.string.payment_methods_error_card_expired)
					// Echoes the server's status code and message as plain text.
					291 -> ErrorMessage.PlainErrorMessage("(${errorResponse.statusCode}), (${errorResponse.message})")
					5555 -> ErrorMessage.PlainErrorMessage("(${errorResponse.statusCode}), (${errorResponse.message})")
					105 -> ErrorMessage.ResourceText(R.string.payment_methods_error_duplicate)
					116 -> ErrorMessage.ResourceText(R.string.payment_methods_error_no_funds)
					102 -> ErrorMessage.ResourceText(R.string.payment_methods_error_incorrect_card_number_or_pin)
					else -> null
				}
			}
			else -> null
		}
	}
}
