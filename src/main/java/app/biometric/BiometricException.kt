package app.biometric

import app.error.AppException
import app.error.ErrorMessage
import dk.q8.mobileapp.R

class BiometricException(
    val errorCode: Int,
    message: String
) : AppException(
    displayMessageRes = ErrorMessage.ResourceText(R.string.error_code, errorCode),
    message = message
) {
    override fun toString(): String {
        return "BiometricException(errorCode=$errorCode, message=$message)"
    }
}
