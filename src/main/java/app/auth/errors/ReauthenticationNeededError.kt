/*
 * Error holding only a localized resource message asking for reauthentication.
 */
package app.auth.errors

import dk.q8.mobileapp.R
import message.ErrorMessage

class ReauthenticationNeededError:
    AppError(errorMessage = ErrorMessage.ResourceText(R.string.error_firebase_auth_reauthentication_needed))
