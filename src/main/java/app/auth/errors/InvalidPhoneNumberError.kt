/*
 * Error for an invalid phone number that carries a localized resource message and keeps the given,
 * possibly null, cause.
 */
package app.auth.errors

import dk.q8.mobileapp.R
import message.ErrorMessage

class InvalidPhoneNumberError(cause: Throwable?):
    AppError(
        errorMessage = 
            ErrorMessage.ResourceText(R.string.error_firebase_auth_invalid_phone_number),
        cause = cause
    )
