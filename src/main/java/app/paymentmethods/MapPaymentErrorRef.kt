package app.paymentmethods

import paymentmethods.PaymentMethodErrors
import se.q8.mobileapp.core.domain.model.UiText
import se.q8.mobileapp.features.core.data.network.ErrorResponse

/**
 * Forwards every (code, body) pair to errors.mapPaymentError.
 */
internal class MapPaymentErrorRef(errors: PaymentMethodErrors) : (Int, ErrorResponse) -> UiText by {
        code, body -> errors.mapPaymentError(code, body)
}
