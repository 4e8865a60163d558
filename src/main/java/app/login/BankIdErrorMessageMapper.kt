/*
 * Returns the generic BankID error text when the response status code is 1009, and null otherwise,
 * including when the response is null.
 */
package app.login

import message.ErrorMessage
import dk.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse

fun BankIdErrorMessageMapper_(networkErrorCode: Int, raw: ErrorResponse?): ErrorMessage? {
    return if (raw?.statusCode == 1009) ErrorMessage.ResourceText(R.string.error_bank_id_generic) else null
}
