/*
 * Error carrying only a localized resource message for an already existing account, with details
 * set to null.
 */
package app.auth.errors

import dk.q8.mobileapp.R
import message.ErrorMessage

class AccountAlreadyExistsError:
    AppError(
        errorMessage = ErrorMessage.ResourceText(R.string.log_in_error_account_already_exists),
        details = null
    )
