package app.login

import uistate.UiState

import errors.toErrorMessage

import logging.AppLogger

import app.auth.errors.AccountAlreadyExistsError

class PhoneVerificationErrorHandler(
    private val viewModel: PhoneAuthViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // This error means verification succeeded under a different flow. The user is signed in and
        // goes home instead of seeing an error.
        if (error is AccountAlreadyExistsError) {
            AppLogger.info("Phone verification succeeded but the requested flow was incorrect.")
            AppLogger.info("User was logged in in the changed flow, navigating home.")

            viewModel.navigateHome()

        }
        else {
            AppLogger.error(error, "Failed to verify phone number!")

            // Other errors reset the UI and expose the message, resolved to a string,
            // through errorState.
            viewModel.setUiState(UiState.Empty())

            val message = error.toErrorMessage(viewModel.errorMapper)
            viewModel.errorState.value = message.asString(viewModel.resources)
        }
    }
}
