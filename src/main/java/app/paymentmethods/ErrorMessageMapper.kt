package app.paymentmethods

import dk.q8.mobileapp.R
import message.ErrorMessage
import message.ErrorMessage.ResourceText
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object ErrorMessageMapper : (Int, ErrorResponse?) -> ErrorMessage? {

    /**
     * Maps known delete-error status codes to messages. A null response or any other code returns
     * null.
     */
    override fun invoke(p0: Int, p1: ErrorResponse?): ErrorMessage? {
        return when (p1?.statusCode) {
            1015 ->
                ResourceText(R.string.payment_methods_delete_error_subs_assigned, emptyArray())

            3006 ->
                ResourceText(R.string.payment_methods_delete_error_lordedex, emptyArray())

            else -> {
                null
            }
        }
    }
}
