/*
 * Error callback that passes a failed name update to OnboardingViewModel.reportError with its
 * resource text, a log line and the throwable.
 */
package onboarding

import dk.q8.mobileapp.R

class UserNameErrorHandler(
    private val viewModel: OnboardingViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.reportError(
            errorMessage = R.string.onboarding_name_error_failed,
            logMessage = "Failed to update user name",
            throwable = e
        )
    }
}
