package app.auth.errors

import errors.AppError
import dk.q8.mobileapp.R
import common.ErrorMessage

/**
 * The cause may be null. It is handed to AppError unchanged.
 */
class InvalidPhoneNumberError(cause: Throwable?):
    AppError(
        errorMessage = 
            ErrorMessage.ResourceText(R.string.error_firebase_auth_invalid_phone_number),
        cause = cause
    )
