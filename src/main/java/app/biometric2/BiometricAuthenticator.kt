/*
 * Wraps the AndroidX biometric prompt as a suspending call and reports whether weak biometry can
 * be used on the device. authenticate resolves the prompt texts from resources and requires the
 * host context to be a FragmentActivity. It then suspends until the continuation handed to
 * AuthenticationCallback is resumed. If the coroutine is cancelled, the prompt is passed to
 * CancelHandler. Availability is read from BiometricManager once, on first use, and cached.
 */
package app.biometric2

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import message.ErrorMessage

class BiometricAuthenticator(
    private val context: BiometricContext,
) {
    /**
     * Checked once, on the first call of isBiometryAvailable; later enrolment changes are not seen
     * by this instance.
     */
    private val biometryAvailable = lazy {
        // Only BIOMETRIC_SUCCESS yields true. Every other status, including codes not listed here,
        // yields false and is logged: missing hardware and no enrolment at info level, unavailable
        // hardware and unknown codes at warning level.
        when (val status = context.biometricManager.value.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                AppLogger.info("Biometry is supported.")
                true
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                AppLogger.info("Biometry is supported but user is not enrolled.")
                false
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                AppLogger.warning("Biometry is supported but hardware is unavailable.")
                false
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                AppLogger.info("Biometry is physically not supported.")
                false
            }

            else -> {
                AppLogger.warning("Unknown biometry support result: %s.", status)
                false
            }
        }
    }

    suspend fun authenticate(
        title: ErrorMessage.ResourceText,
        message: ErrorMessage.ResourceText,
        negativeButtonText: ErrorMessage.ResourceText,
    ) = suspendCancellableCoroutine<app.biometric.BiometricResult> {
        val androidContext = context.context
        val resources = androidContext.resources
        val titleText = title.asString(resources)
        val subtitleText = message.asString(resources)
        val negativeText = negativeButtonText.asString(resources)

        // The biometric prompt can only be hosted by a FragmentActivity.
        val activity = androidContext as? FragmentActivity ?: run {
            AppLogger.error(
                "Attempted to call authenticateWithBiometry with unsupportedContext class %s - only FragmentActivity is supported!",
                androidContext.javaClass.name
            )
            // error throws IllegalStateException inside the suspend block, so the caller's
            // authenticate fails instead of showing a prompt.
            error("Unsupported Context subclass! FragmentActivity is required for biometry!")
        }

        // The main-thread executor delivers the prompt callbacks on the UI thread.
        val executor = ContextCompat.getMainExecutor(androidContext)
        // A negative button text is needed because only biometric authenticators are allowed, so
        // no device-credential fallback exists.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(titleText)
            .setSubtitle(subtitleText)
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
        val prompt = BiometricPrompt(
            activity,
            executor,
            AuthenticationCallback(it)
        )

        // The handler is registered before the prompt is shown, so a cancellation at any point
        // after showing reaches it.
        it.invokeOnCancellation(CancelHandler(prompt))

        prompt.authenticate(promptInfo)
    }

    /**
     * The first call runs the lazy status check; later calls return the cached answer.
     */
    fun isBiometryAvailable() = biometryAvailable.value
}
