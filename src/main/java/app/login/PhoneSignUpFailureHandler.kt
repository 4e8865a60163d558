package app.login

import app.login2.AuthRoute
import dk.q8.mobileapp.R
import androidx.lifecycle.viewModelScope
import app.auth.errors.ReauthenticationNeededError as ReAuthenticationNeededError
import app.auth.errors.UserAlreadyExistsException
import errors.toErrorMessage
import logging.AppLogger
import message.ErrorMessage
import phoneauth2.SignUpRoute
import uistate.UiState

/**
 * Handles failures occurring during the phone-based sign-up process.
 *
 * This class is responsible for updating the UI state, handling various error scenarios,
 * triggering appropriate user messages, and navigating to the correct screen based on the
 * error type and context.
 *
 * @property phone The phone number provided during sign-up (used for retry action).
 * @property email The email provided during sign-up (used for retry action).
 * @property name The name provided during sign-up (used for retry action).
 * @property viewModel The [PhoneAuthViewModel] managing the overall authentication state and navigation.
 * @property isRetry Indicates whether this sign-up attempt is a retry.
 * @property isMarketingAccepted Whether the user agreed to receive marketing communication (used for retry action).
 */
internal class PhoneSignUpFailureHandler(
    private val phone: String,
    private val email: String,
    private val name: String,
    private val viewModel: PhoneAuthViewModel,
    private val isRetry: Boolean,
    private val isMarketingAccepted: Boolean
) : (Throwable) -> Unit {

    /**
     * Handles sign-up errors and updates the view model with appropriate UI states and navigation.
     *
     * - If the error indicates that the user already exists, a user message is displayed, and the user
     *   is navigated home.
     *
     * - Otherwise a user-friendly error message is mapped and displayed.
     *   An error state is also set in the UI, providing a retry option for the user.
     *
     * - If the error specifically indicates that re-authentication is required, the user is navigated
     *   to either the [AuthRoute.SignUpRoute] or the [SignUpRoute.EmailRoute] depending on the context.
     *
     * @param error The [Throwable] representing the encountered error during sign-up.
     */
    override fun invoke(error: Throwable) {
        AppLogger.e(error, "Failed to sign up via phone number!")
        // The state is reset first. The existing-user branch keeps this empty state, and the other
        // branch overwrites it with an error state.
        viewModel.setUiState(UiState.Empty(null))

        // An existing user is not treated as a failure, so there is no error state and no retry,
        // only home navigation and a message.
        when (error) {
            is UserAlreadyExistsException -> {
                AppLogger.d("User already exist and should be logged in already.")
                // Home navigation runs before the message is shown.
                viewModel.navigateHome()
                viewModel.showMessage(ErrorMessage.ResourceText(R.string.log_in_error_account_already_exists))
            }
            else -> {
                val message = error.toErrorMessage(viewModel.errorMapper)
                // The retry action captures the submitted values, so retrying resends the same
                // registration.
                viewModel.setUiState(UiState.Error(message = message, onRetry = SignUpRetryAction(phone, email, name, viewModel, isMarketingAccepted, isRetry)))
                viewModel.showMessage(message)
            }
        }

        // This is checked after the when, so a re-authentication error has already set the error
        // state, retry and message before navigation starts.
        if (error is ReAuthenticationNeededError) {
            // Mark back navigation state as re-authentication back.
            viewModel.isReAuthBack = true
            // A retry goes to the email destination, and a first attempt goes back to sign-up.
            val destination = when {
                isRetry -> {
                    SignUpRoute.EmailRoute
                }
                else -> {
                    AuthRoute.SignUpRoute
                }

            }
            AppLogger.w("Re-authentication required - will navigate to %s", destination)
            viewModel.navigator(viewModel.viewModelScope, destination)
        }
    }
}
