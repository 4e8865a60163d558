package app.login

import uistate.UiState

import logging.AppLogger

import errors.toErrorMessage

import androidx.lifecycle.viewModelScope

/**
 * Handles failure during Bank ID initialization.
 *
 * Resets the dialog state and shows an appropriate error message.
 *
 * @property viewModel The [AccountViewModel] responsible for managing the UI state.
 * @property bankIdMode The current mode of the Bank ID authentication process.
 */
internal class InitBankIdFailureHandler(
    private val viewModel: AccountViewModel,
    private val bankIdMode: AuthMode
) : (Throwable) -> Unit {

    /**
     * Handles the failure of Bank ID initialization.
     *
     * The dialog state is reset, the error is logged and a mapped error message is shown.
     *
     * @param error The [Throwable] representing the encountered error.
     */
    override fun invoke(error: Throwable) {
        val uiState = UiState.Empty(null)
        // The dialog is cleared before the message is shown, so a failure never leaves the old
        // dialog state in place.
        viewModel.setDialogState(uiState)
        AppLogger.e(error, "Failed to init bank id (QR mode) for %s.", bankIdMode)
        // BankIdErrorMapper2 is passed next to the ViewModel's mapper, so status code 1009 gets
        // the Bank ID message.
        val errorMessage = error.toErrorMessage(viewModel.errorMapper, BankIdErrorMapper2)
        viewModel.showMessage(errorMessage, viewModel.viewModelScope)
    }
}
