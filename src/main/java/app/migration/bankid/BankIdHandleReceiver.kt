/*
 * Handles a successful BankID start: it clears the UI state, starts polling with the retry flag,
 * and launches the QR code animation for the new handle in the view model scope.
 */
package app.migration.bankid

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import auth.AuthMode
import uimodel.UiState

class BankIdHandleReceiver(
        private val viewModel: MigrationViaBankIdViewModel,
        private val isRetry: Boolean,
) : (AuthMode) -> Unit {
    override fun invoke(bankIdHandle: AuthMode) {
        viewModel.setState(UiState.Empty<Unit>(null))
        viewModel.operationHandler.startPolling(isRetry)
        val qrCodeFlow = bankIdHandle.qrCode
        // Replace any running QR code animation with one for the new handle
        viewModel.pendingFlow?.cancel()
        // Kept on the view model so that the next handle can cancel this job.
        viewModel.pendingFlow = viewModel.viewModelScope.launch {
            AnimateQrCodeCoroutine(qrCodeFlow, viewModel).animateQrCode()
        }
    }
}
