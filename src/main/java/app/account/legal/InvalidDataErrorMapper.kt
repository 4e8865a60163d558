package app.account.legal

import dk.q8.mobileapp.R
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

/** A 400 answer to a data update means the backend refused the value as invalid. */
object InvalidDataErrorMapper : (Int, ErrorResponse?) -> ErrorMessage? {
    override fun invoke(code: Int, response: ErrorResponse?): ErrorMessage? =
        if (code == 400) ErrorMessage.ResourceText(R.string.sign_up_email_error_invalid) else null
}
