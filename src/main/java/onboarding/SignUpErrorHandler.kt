/*
 * Error callback that passes a failed membership sign-up to OnboardingViewModel.reportError with
 * its resource text, a log line and the throwable.
 */
package onboarding

import dk.q8.mobileapp.R

class SignUpErrorHandler(
    private val viewModel: OnboardingViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.reportError(
            errorMessage = R.string.onboarding_membership_error_failed,
            logMessage = "Failed to signUp for membership",
            throwable = e
        )
    }
}
