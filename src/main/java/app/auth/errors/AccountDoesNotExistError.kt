/*
 * Error pairing a localized resource message with a fixed details string, optionally keeping the
 * underlying cause.
 */
package app.auth.errors

import dk.q8.mobileapp.R
import message.ErrorMessage

class AccountDoesNotExistError(cause: Throwable? = null):
    AppError(
        errorMessage = ErrorMessage.ResourceText(R.string.sign_up_error_account_does_not_exist),
        details = "User does not exist!",
        cause = cause
    )
