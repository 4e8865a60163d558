/*
 * Handles a failed phone log-in by logging the error and clearing the UI state. It then either
 * sends a missing account to the sign-up password step or shows a retryable error.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.ui.state.UiState
import app.auth.errors.AccountDoesNotExistError
import app.signup.SignUpFlow

class PhoneLoginErrorHandler(private val viewModel: PhoneAuthViewModel) : Function1<java.lang.Throwable, kotlin.Unit> {
    override fun invoke(e: java.lang.Throwable) {
        AppLogger.e(e, "Failed to log in via phone!")

        viewModel.setUiState(UiState.Empty(null))

        when (e) {
            // User doesn't exist.
            is AccountDoesNotExistError -> {
                viewModel.setUiState(UiState.Empty(null))

                with(viewModel) {
                    handleEvent(e.errorMessage)
                    AppLogger.d("User doesn't exist. Moving to signup form.")

                    navigator.launchAsync(viewModelScope, SignUpFlow.PasswordRoute)
                }
            }

            // Handle generic error.
            else -> {
                // The resulting message is both stored in the error state and emitted as an event.
                // Try again reruns the log-in against the same view model.
                val message = androidx.activity.f0_2.T1(e, viewModel.errorMapper, null, 6)
                val retry = LogInReference_(viewModel)

                viewModel.setUiState(UiState.Error(message = message, onTryAgain = retry))
                viewModel.handleEvent(message)
            }
        }
    }
}
