/*
 * Error callback for phone verification. It maps the failure to a message and shows it, and it
 * sets an error UI state. That state's retry calls startVerification again with the same token,
 * activity provider and retry flag.
 */
package app.login

import android.app.Activity
import errors.toErrorMessage
import uistate.UiState

internal class SignUpErrorHandler(
    private val viewModel: PhoneAuthViewModel,
    private val isRetry: Boolean,
    private val token: String,
    private val onSuccess: () -> Activity?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val message = error.toErrorMessage(viewModel.errorMapper)
        viewModel.setUiState(UiState.Error(message = message, onRetry = BankIdRetryAction(viewModel, isRetry, token, onSuccess)))
        viewModel.showMessage(message)
    }
}
