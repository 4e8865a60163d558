/*
 * Handles a failed BankID log-in for AccountViewModel by logging the error and resetting the
 * dialog. A missing account leads to sign-up; any other error is shown as a message.
 */
package app.login

import uistate.UiState

import errors.toErrorMessage

import logging.AppLogger

import androidx.lifecycle.viewModelScope
import app.auth.errors.AccountDoesNotExistError
import dk.q8.mobileapp.R
import kotlinx.coroutines.launch

class LoginFailureHandler(
    private val viewModel: AccountViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.error(error, "Failed to log in!")

        viewModel.setDialogState(UiState.Empty())

        val scope = viewModel.viewModelScope
        if (error is AccountDoesNotExistError) {
            // Runs SwitchToSignUpJob in viewModelScope with the account-does-not-exist text,
            // instead of showing the error.
            scope.launch { SwitchToSignUpJob(viewModel, R.string.sign_up_error_account_does_not_exist)(this) }
        } else {
            // Other errors are mapped with the same BankID mapper the view model uses.
            val message = error.toErrorMessage(viewModel.errorMapper, BankIdErrorMapper2)
            viewModel.showMessage(message, scope)
        }
    }

}
