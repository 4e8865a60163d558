package app.login

import android.app.Activity

internal class SignUpErrorHandler(
    private val viewModel: PhoneAuthViewModel,
    private val isRetry: Boolean,
    private val token: String,
    private val onSuccess: () -> Activity?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val message = ErrorMapper(error, viewModel.errorMapper)
        // The error state carries a retry that calls startVerification again with the same token
        // and flags.
        viewModel.setUiState(UiState.Error(message = message, retryAction = BankIdRetryAction(viewModel, isRetry, token, onSuccess)))
        viewModel.showMessage(message)
    }
}
