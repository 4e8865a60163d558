/*
 * Maps account-removal status codes to specific text: 1020 gives the active-wash message and 1021
 * gives the card message. Any other code, or a null response, gives null, and networkErrorCode is
 * never read.
 */
package app.login

import message.ErrorMessage
import dk.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse

fun ErrorMessageMapper_(networkErrorCode: Int, raw: ErrorResponse?): ErrorMessage? {
    return when (raw?.statusCode) {
        1020 -> ErrorMessage.ResourceText(R.string.edit_profile_remove_error_active_wash)
        1021 -> ErrorMessage.ResourceText(R.string.edit_profile_remove_error_card)
        else -> null
    }
}
