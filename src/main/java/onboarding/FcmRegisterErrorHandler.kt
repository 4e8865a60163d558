/*
 * Error callback that passes a failure to OnboardingViewModel.reportError with the push
 * notification error text, a fixed log line and the throwable.
 */
package onboarding

import dk.q8.mobileapp.R

class FcmRegisterErrorHandler(
    private val viewModel: OnboardingViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.reportError(
            errorMessage = R.string.onboarding_push_notifications_error_failed,
            logMessage = "Failed register FCM token",
            throwable = e
        )
    }
}
