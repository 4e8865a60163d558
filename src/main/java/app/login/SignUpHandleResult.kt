/*
 * Handles the handle returned when authentication starts. A reviewer handle goes straight to
 * handleOperation; any other handle stores the mode and remember-me choice and begins polling its
 * QR code.
 */
package app.login

import androidx.lifecycle.viewModelScope
import auth.AuthDefaults
import bankid.AuthHandle
import kotlinx.coroutines.launch
import uistate.UiState

internal class SignUpHandleResult(
    private val viewModel: AccountViewModel,
    private val mode: AuthMode,
    private val rememberMe: Boolean
) : (AuthHandle) -> Unit {

    override fun invoke(handle: AuthHandle) {
        viewModel.setDialogState(state = UiState.Empty(null))

        val isReviewerEnabled = handle == AuthHandle.Reviewer

        // This path returns early, so bankIdMode, rememberMe and polling stay untouched.
        if (isReviewerEnabled) {
            viewModel.handleOperation(mode, AuthDefaults.DEFAULT)

            return
        }

        viewModel.bankIdMode = mode

        viewModel.rememberMe.set(rememberMe)

        val bankIdQrCode = handle.qrCode()

        // Cancelling the earlier job first keeps a single poll, since otherwise an older poll
        // would keep running beside the new one.
        viewModel.pendingDialog?.cancel()

        viewModel.pendingDialog = viewModel.viewModelScope.launch { viewModel.pollBankIdQrCode(bankIdQrCode) }
    }
}
