package app.login

import app.auth.errors.AccountAlreadyExistsError

class PhoneVerificationErrorHandler(
    private val viewModel: PhoneAuthViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // This error means verification succeeded under a different flow. The flow is adopted and
        // the user goes home instead of seeing an error.
        if (error is AccountAlreadyExistsError) {
            logger.info("Phone verification succeeded but the requested flow was incorrect.")
            logger.info("User was logged in in the changed flow, navigating home.")

            viewModel.applyChangedFlow(error.flow)
            viewModel.navigateHome()

        }
        else {
            logger.error(error, "Failed to verify phone number!")

            // Other errors reset the UI to Idle and expose the message, resolved to a string,
            // through errorState.
            viewModel.setUiState(UiState.Idle(null))

            val message = error.toErrorMessage(viewModel.errorMapper)
            viewModel.errorState.value = message.asString(viewModel.resources)
        }
    }
}
