package app.biometric2

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.biometric.BiometricException
import app.biometric.BiometricResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** The context a biometric prompt is shown from, and the device's biometric manager. */
class BiometricContext(val context: Context) {
    val biometricManager: Lazy<BiometricManager> = lazy { BiometricManager.from(context) }
}

/** Resumes the prompt's caller once: with success, or with the error the prompt ended with. */
internal class AuthenticationCallback(
    private val continuation: CancellableContinuation<BiometricResult>,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (continuation.isActive) continuation.resume(BiometricResult.Success)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (continuation.isActive) {
            continuation.resume(BiometricResult.Failure(BiometricException(errorCode, errString.toString())))
        }
    }
}

/** Closes the prompt when its caller is cancelled. */
internal class CancelHandler(private val prompt: BiometricPrompt) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = prompt.cancelAuthentication()
}

@Composable
fun rememberBiometricAuthenticator(): BiometricAuthenticator {
    val context = LocalContext.current
    return remember(context) { BiometricAuthenticator(BiometricContext(context)) }
}
