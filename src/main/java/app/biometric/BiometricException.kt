/*
 * Carries a biometric error code and message; its error message is a resource text formatted with
 * that code.
 */
package app.biometric

import dk.q8.mobileapp.R
import exceptions.MessageException
import message.ErrorMessage

class BiometricException(
    val errorCode: Int,
    override val message: String
) : MessageException(
    errorMessage = ErrorMessage.ResourceText(R.string.error_code, errorCode),
) {
    override fun toString(): String {
        return "BiometricException(errorCode=$errorCode, message=$message)"
    }
}
