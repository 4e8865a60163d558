/*
 * Exposes errors.mapError as a function from status code and error body to an optional
 * ErrorMessage.
 */
package app.paymentmethods

import paymentmethods.PaymentMethodErrors
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

internal class MapPaymentErrorRef(errors: PaymentMethodErrors) : (Int, ErrorResponse) -> ErrorMessage? by {
        code, body -> errors.mapError(code, body)
}
