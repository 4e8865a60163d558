/*
 * An error callback for sign-up that logs the failure and clears the dialog state. It then either
 * starts the mobility flow for an already existing user with a notice, or shows a message for any
 * other error.
 */
package app.login

import androidx.lifecycle.viewModelScope
import bankid.AuthRequest
import dk.q8.mobileapp.R
import app.auth.errors.UserAlreadyExistsException
import logging.Logger
import app.navigation2.Destination
import uistate.ErrorMessage
import uistate.UiState

internal class SignUpFailureHandler(
    private val viewModel: AccountViewModel,
    private val flow: AuthRequest,
    private val navigator: Destination
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Logger.e(error, "Failed to sign up!")

        // The dialog is cleared before either branch, so both paths start from an empty state.
        viewModel.setDialogState(state = UiState.Empty(null))

        // An existing account is not treated as a failure: the request and destination given at
        // construction are reused to start the mobility flow.
        if (error is UserAlreadyExistsException) {
            viewModel.startMobilityFlow(flow, navigator)

            viewModel.showMessage(
                ErrorMessage.ResourceText(R.string.log_in_error_account_already_exists),
                viewModel.viewModelScope
            )
        } else {
            viewModel.showMessage(
                androidx.activity.f0_2.T1(error, viewModel.errorMapper, SignUpErrorAction, 2),
                viewModel.viewModelScope
            )
        }
    }
}
