/*
 * Error holding only a localized resource message for an already linked phone provider.
 */
package app.auth.errors

import dk.q8.mobileapp.R
import message.ErrorMessage

class PhoneProviderAlreadyLinkedError:
    AppError(errorMessage = ErrorMessage.ResourceText(R.string.error_firebase_auth_phone_provider_already_linked))
