package phoneauth

import app.phoneauth.PhoneAuthInit
import app.phoneauth.PhoneSignUp
import kotlinx.coroutines.flow.StateFlow

/**
 * Phone log-in and sign-up: sends the SMS code, verifies it, then logs in or signs up.
 */
interface PhoneAuthRepository {
    /** The signed-in phone user's email, or an empty string. */
    val authStateFlow: StateFlow<String?>

    /** The signed-in phone user's phone number, or an empty string. */
    val currentUserFlow: StateFlow<String?>

    /** Sends a code to the number; returns the verification id. */
    suspend fun fetchPhoneNumber(phoneAuthInit: PhoneAuthInit): String

    /** Checks the code; returns the signed-in user's id. */
    suspend fun verifyPhoneNumber(verificationCode: String, forceResend: Boolean): String

    suspend fun logIn()

    suspend fun signUp(phoneSignUp: PhoneSignUp)
}

/** Whether a verified code signed in a new or an existing phone user. */
internal enum class PhoneAuthOutcome { NEW, EXISTING }
