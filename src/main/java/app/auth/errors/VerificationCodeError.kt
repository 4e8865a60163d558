/*
 * Two constructors choose the message. The no-argument one uses a single resource text. The one
 * taking a Firebase invalid-credentials exception, or null, uses the invalid-verification-code
 * text and keeps that exception as the cause.
 */
package app.auth.errors

import dk.q8.mobileapp.R
import message.ErrorMessage
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException as VerificationFailure

class VerificationCodeError: AppError {
    constructor(): super(errorMessage = ErrorMessage.ResourceText(R.string.error_no_location_service))

    constructor(cause: VerificationFailure?): super(
        errorMessage = ErrorMessage.ResourceText(R.string.error_firebase_auth_invalid_verification_code),
        cause = cause
    )
}
